/*
 * Formats Double amounts as strings: two helpers use DecimalFormat for thousands grouping with
 * fixed four or two decimals, while the third pads to two decimals only when the value's toString
 * shows fewer than two.
 */
package com.talnobex.evcharge.util

import java.math.BigDecimal
import java.text.DecimalFormat

/**保留四位小数*/
fun fourNumber(num: Double): String {
    // With the default locale's symbols, 1234.5 prints as 1,234.5000.
    val format = "###,##0.0000"
    return DecimalFormat(format).format(BigDecimal(num))
}


/**保留两位小数*/
fun twoNumber(num: Double): String {
    val format = "###,##0.00"
    return DecimalFormat(format).format(BigDecimal(num))
}

/**小数位不足两位时补足两位*/
fun twoBigNumBer(num: Double): String {
    var bigNum = ""
    val list = num.toString().split(".") //用split截取
    if (list.size > 1) {
        // One fraction digit is scaled up, so 2.5 gives 2.50, while two or more keep toString
        // unchanged, so 2.345 stays 2.345.
        if (list[1].length < 2) {
            val score = BigDecimal(num)
            val setScale = score.setScale(2, BigDecimal.ROUND_HALF_DOWN)
            bigNum = setScale.toString()
        } else {
            bigNum = num.toString()
        }
    } else {
        val score = BigDecimal(num)
        val setScale = score.setScale(2, BigDecimal.ROUND_HALF_DOWN)
        bigNum = setScale.toString()
    }

    return bigNum
}
