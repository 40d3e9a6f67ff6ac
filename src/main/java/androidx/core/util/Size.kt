/*
 * Adds destructuring to Size and SizeF on API 21 and up, so val (w, h) = size yields width first,
 * then height.
 */
@file:JvmName("SizeKt")

package androidx.core.util

import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

@RequiresApi(21)
public inline operator fun Size.component2(): Int = height

@RequiresApi(21)
public inline operator fun Size.component1(): Int = width

@RequiresApi(21)
public inline operator fun SizeF.component2(): Float = height

@RequiresApi(21)
public inline operator fun SizeF.component1(): Float = width
