@file:JvmName("q")

package b.h.q

import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

/**
 * Lets callers destructure, e.g. val (w, h) = size yields width then height.
 */
@RequiresApi(21)
@JvmName("d")
public inline operator fun Size.component2(): Int = height

@RequiresApi(21)
@JvmName("b")
public inline operator fun Size.component1(): Int = width

@RequiresApi(21)
@JvmName("c")
public inline operator fun SizeF.component2(): Float = height

@RequiresApi(21)
@JvmName("a")
public inline operator fun SizeF.component1(): Float = width
