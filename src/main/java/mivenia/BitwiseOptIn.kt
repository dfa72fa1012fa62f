package mivenia

/**
 * Opt-in marker that can only annotate other annotation classes; using what it marks without
 * opting in is a compile error.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3") public annotation class BitwiseOptIn
