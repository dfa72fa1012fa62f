package warnings

/**
 * Opt-in marker whose uses without opting in give compiler warnings, not errors.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4") public annotation class DeprecationWarning
