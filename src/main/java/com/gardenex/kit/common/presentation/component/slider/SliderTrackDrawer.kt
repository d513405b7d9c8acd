/*
 * Draws a slider track on a DrawScope in three passes: the full track line, a second line from the
 * left end up to the given fraction, and tick points colored by which side of that fraction they
 * fall on. The track ends sit trackInset in from each edge at the vertical center and swap in
 * right-to-left layouts, so fractions are measured from the start side of the layout.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

internal class SliderTrackDrawer(
    private val trackInset: Float,
    private val activeColor: State<Color>,
    private val strokeWidth: Float,
    private val fraction: Float,
    private val secondaryColor: State<Color>,
    private val tickFractions: List<Float>,
    private val tickActiveColor: State<Color>,
    private val tickInactiveColor: State<Color>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val isRtl = scope.layoutDirection == LayoutDirection.Rtl
        val sliderStart = Offset(trackInset, scope.center.y)
        val sliderEnd = Offset(scope.size.width - trackInset, scope.center.y)

        // In right-to-left layouts the left point is the far inset end, so width 200 and inset 10
        // put fraction 0 at x 190.
        val sliderLeft = if (isRtl) sliderEnd else sliderStart
        val sliderRight = if (isRtl) sliderStart else sliderEnd

        scope.drawLine(
            color = activeColor.value,
            start = sliderLeft,
            end = sliderRight,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )

        scope.drawLine(
            color = secondaryColor.value,
            start = Offset(sliderLeft.x + (sliderRight.x - sliderLeft.x) * 0f, scope.center.y),
            end = Offset(sliderLeft.x + (sliderRight.x - sliderLeft.x) * fraction, scope.center.y),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )

        // Ticks above the fraction or below zero use tickActiveColor and the rest use
        // tickInactiveColor, so with fraction 0.5 a tick at 0.75 is active and one at 0.25 is
        // inactive.
        tickFractions.groupBy { it > fraction || it < 0f }.forEach { (outsideFraction, list) ->
            scope.drawPoints(
                list.map { Offset(lerp(sliderLeft, sliderRight, it).x, scope.center.y) },
                PointMode.Points,
                if (outsideFraction) tickActiveColor.value else tickInactiveColor.value,
                strokeWidth,
                StrokeCap.Round,
            )
        }
    }
}
