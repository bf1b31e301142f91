package app.fragment

import ui.GroupsFragment2

/**
 * A fragment alapú kivételek absztrakt alaposztálya.
 */
abstract class FragmentException(
    val fragment: GroupsFragment2, // A hibát okozó fragment
    message: String?,
) : RuntimeException(message) {

}
