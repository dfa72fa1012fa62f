/*
 * Bitwise and, or, xor and inv for Byte and Short. Each widens to Int, applies the Int operator,
 * then truncates back to the narrow type. Suppressing the invisible-member diagnostics lets the
 * file use the compiler-internal InlineOnly, so every function is inlined at its call sites.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package mivenia

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@SinceKotlin("1.1") @InlineOnly public inline infix fun Byte.and(other: Byte): Byte = (this.toInt() and other.toInt()).toByte()

@SinceKotlin("1.1") @InlineOnly public inline infix fun Short.and(other: Short): Short = (this.toInt() and other.toInt()).toShort()

/**
 * E.g. the Byte 0x0F becomes Int 15, inv gives -16, and toByte keeps the low 8 bits, giving -16
 * (0xF0).
 */
@SinceKotlin("1.1") @InlineOnly public inline fun Byte.inv(): Byte = this.toInt().inv().toByte()

@SinceKotlin("1.1") @InlineOnly public inline fun Short.inv(): Short = this.toInt().inv().toShort()

@SinceKotlin("1.1") @InlineOnly public inline infix fun Byte.or(other: Byte): Byte = (this.toInt() or other.toInt()).toByte()

@SinceKotlin("1.1") @InlineOnly public inline infix fun Short.or(other: Short): Short = (this.toInt() or other.toInt()).toShort()

@SinceKotlin("1.1") @InlineOnly public inline infix fun Byte.xor(other: Byte): Byte = (this.toInt() xor other.toInt()).toByte()

@SinceKotlin("1.1") @InlineOnly public inline infix fun Short.xor(other: Short): Short = (this.toInt() xor other.toInt()).toShort()
