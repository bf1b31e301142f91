package app.profile

// Stored visibility levels: 0 = nobody, 1 = partial (server only / anonymous), 2 = everyone.
// A missing or unknown stored value reads as the level that shows nothing.

enum class NameVisibility(val value: Int) {
    NONE(0), ONLY_SERVER(1), ALL(2);

    companion object {
        fun fromNameValue(value: Int) = entries.find { it.value == value } ?: NONE
    }
}

// The two choices of the onboarding name checkbox, stored under vis_name.
enum class NameLevelVisibility(val value: Int) {
    PUBLIC(NameVisibility.ALL.value), HIDDEN(NameVisibility.NONE.value)
}

enum class StatusVisibility(val value: Int) {
    NONE(0), ONLY_SERVER(1), ALL(2);

    companion object {
        val PUBLIC = ALL
        val HIDDEN = NONE

        fun fromStatusValue(value: Int) = entries.find { it.value == value } ?: NONE
    }
}

enum class AvatarVisibility(val value: Int) {
    NONE(0), ONLY_SERVER(1), ALL(2);

    companion object {
        fun fromAvatarValue(value: Int) = entries.find { it.value == value } ?: NONE
    }
}

enum class AnonymousVisibility(val value: Int) {
    HIDDEN(0), ANONYMOUS(1), VISIBLE(2);

    companion object {
        val PUBLIC = VISIBLE
    }
}
