/*
 * Draws a horizontal progress indicator made of numbered circles joined by lines. Stepper turns
 * the step count and the current step into flags for each step and passes them to the private
 * Step. Step animates each circle and connector between a selected and an unselected colour.
 * Earlier steps show a check mark, while the current and later steps show their number. Every step
 * gets an equal share of the row's width.
 */
package com.meldevia.android.ui.common

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.lightGreen_136959
import com.meldevia.android.ui.theme.lightGreen_99EBD5
import com.meldevia.android.ui.theme.whitePure

@Composable
fun Stepper(
    modifier: Modifier = Modifier,
    numberOfSteps: Int,
    currentStep: Int,
    stepDescriptionList: List<String> = List(numberOfSteps) { "" },
    unSelectedColor: Color = Color.LightGray,
    selectedColor: Color? = null
) {
    // Builds a list of exactly numberOfSteps descriptions, so indexing with step - 1 below cannot
    // go out of range. Missing entries stay empty and any beyond numberOfSteps are dropped, so
    // three descriptions for five steps leave the last two blank.
    val modifiedDescriptionList = MutableList(numberOfSteps) { "" }.apply {
        stepDescriptionList.forEachIndexed { index, desc ->
            if (index < numberOfSteps) {
                this[index] = desc
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Steps are numbered from 1. With numberOfSteps = 4 and currentStep = 3, steps 1 and 2 are
        // done, step 3 is current and step 4 is neither. A currentStep above numberOfSteps marks
        // every step done, and zero steps draws an empty row.
        for (step in 1..numberOfSteps) {
            Step(
                modifier = Modifier.weight(1f),
                step = step,
                isCompete = step < currentStep,
                isCurrent = step == currentStep,
                isComplete = step == numberOfSteps,
                stepDescription = modifiedDescriptionList[step - 1],
                unSelectedColor = unSelectedColor,
                selectedColor = selectedColor,
            )
        }
    }
}

@Composable
private fun Step(
    modifier: Modifier = Modifier,
    step: Int,
    isCompete: Boolean,
    isCurrent: Boolean,
    isComplete: Boolean,
    stepDescription: String,
    unSelectedColor: Color,
    selectedColor: Color?
) {
    // The transition is keyed only on the done flag, so the colours spring-animate when a step
    // becomes done or undone. isCurrent is read inside the target lambdas and takes effect on
    // recomposition.
    val transition = updateTransition(isCompete, label = "")
    // Done and current steps use selectedColor, or the theme's primary colour when it is null.
    val animateInnerCircleColor by transition.animateColor(
        label = "innerCircleColor",
        transitionSpec = {
            spring()
        },
        targetValueByState = {
            if (it || isCurrent) (selectedColor
                ?: MaterialTheme.colors.primary) else unSelectedColor
        }
    )
    val animateLineColor by transition.animateColor(
        label = "lineColor",
        transitionSpec = {
            spring()
        },
        targetValueByState = {
            if (it || isCurrent) (selectedColor ?: MaterialTheme.colors.primary) else unSelectedColor
        }
    )

    val textStringColor = CustomTheme.customColors.buttonText
    val textColor = whitePure

    // For done and current steps the outer ring uses a fixed light green chosen by dark theme, not
    // selectedColor.
    val animateBorderColor by transition.animateColor(label = "color",
        transitionSpec = {
            spring()
        },
        targetValueByState = {
            if (it || isCurrent) {
                if (CustomTheme.isInDarkTheme()) lightGreen_136959 else lightGreen_99EBD5
            } else {
                unSelectedColor
            }
        })

    ConstraintLayout(
        modifier = modifier
    ) {
        val (dot, text, line) = createRefs()

        if (step != 1) { // don't draw a line for first step
            Divider(
                Modifier
                    .constrainAs(line) {
                        // The connector is centred vertically on this step's dot and ends at the
                        // dot's left edge, so it spans the side facing the previous step.
                        top.linkTo(dot.top)
                        bottom.linkTo(dot.bottom)
                        end.linkTo(dot.start)
                    }
                    .padding(start = 24.dp, end = 0.dp),
                color = animateLineColor,
                thickness = 2.dp,
            )
        }
        // A 24dp circle with 4dp padding leaves exactly the 16dp needed for the inner circle,
        // which forms a 4dp ring. The large zIndex draws the dot above the connector.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(animateBorderColor, shape = CircleShape)
                .padding(4.dp)
                .zIndex(20000f)
                .constrainAs(dot) {
                    // Linking all four sides to the parent centres the dot in this step's cell.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(animateInnerCircleColor, shape = CircleShape),
                contentAlignment = Alignment.Center,
            ) {

                // Done steps replace their number with a white check mark.
                if (isCompete) {
                    Icon(
                        imageVector = Icons.Default.Done,
                        contentDescription = "done",
                        modifier = modifier.size(12.dp),
                        tint = whitePure
                    )
                } else {
                    Text(
                        text = step.toString(),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 12.sp
                        ).copy(
                            color = textColor
                        ),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
