package app.flow

/**
 * Maps ConstraintController instances to their simple class names
 */
object ClassNameMapper : (app.channel.ConstraintController) -> String {
    /**
     * Uses the runtime class, so subclasses report their own name.
     */
    override fun invoke(controller: app.channel.ConstraintController): String = controller::class.java.simpleName
}
