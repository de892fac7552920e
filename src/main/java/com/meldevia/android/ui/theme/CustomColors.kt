/*
 * Holds a named palette of colors, each kept in Compose snapshot state so that composables reading
 * a color recompose when it changes. Callers can read the colors, but only update can change them,
 * copying every value from another instance in place. Readers that hold this same object therefore
 * see the new palette without the object being replaced. copy does the opposite, giving a separate
 * instance whose later changes do not affect this one.
 */
package com.meldevia.android.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Marked stable because every public property is backed by snapshot state, so Compose can rely on
 * change notifications instead of comparing instances.
 */
@Stable
class CustomColors(
  backgroundHighlight: Color,
  backgroundGray: Color,
  alphaBackgroundBlack: Color,
  slideBackground: Color,
  split: Color,
  radarSplit: Color,
  buttonConfirmBackground: Color,
  buttonCancelBackground: Color,
  buttonAddBackground: Color,
  buttonPurchaseBackground: Color,
  buttonFloatingBtnBorder: Color,
  inputBackground: Color,
  bgColorStatisticalDataCard: Color,
  colorCancelBtn: Color,
  buttonText: Color,
  bgText: Color,
  borderColorInput: Color,
  primary: Color,
  second: Color,
  titleMy: Color,
  highlight: Color,
  error: Color,
  light: Color
) {
  /**
   * Constructor parameters only seed these state holders. A new color has to be added in four
   * places: the constructor, a property here, update and copy.
   */
  var backgroundHighlight by mutableStateOf(backgroundHighlight)
    private set
  var backgroundGray by mutableStateOf(backgroundGray)
    private set

  var alphaBackgroundBlack by mutableStateOf(alphaBackgroundBlack)
    private set

  var slideBackground by mutableStateOf(slideBackground)
    private set

  var split by mutableStateOf(split)
    private set
  var radarSplit by mutableStateOf(radarSplit)
    private set
  var buttonConfirmBackground by mutableStateOf(buttonConfirmBackground)
    private set
  var buttonCancelBackground by mutableStateOf(buttonCancelBackground)
    private set
  var buttonAddBackground by mutableStateOf(buttonAddBackground)
    private set
  var buttonPurchaseBackground by mutableStateOf(buttonPurchaseBackground)
    private set
  var buttonFloatingBtnBorder by mutableStateOf(buttonFloatingBtnBorder)
    private set
  var inputBackground by mutableStateOf(inputBackground)
    private set
  var bgColorStatisticalDataCard by mutableStateOf(bgColorStatisticalDataCard)
    private set
  var colorCancelBtn by mutableStateOf(colorCancelBtn)
    private set
  var buttonText by mutableStateOf(buttonText)
    private set
  var bgText by mutableStateOf(bgText)
    private set
  var borderColorInput by mutableStateOf(borderColorInput)
    private set
  var primary by mutableStateOf(primary)
    private set
  var second by mutableStateOf(second)
    private set
  var titleMy by mutableStateOf(titleMy)
    private set
  var highlight by mutableStateOf(highlight)
    private set
  var error by mutableStateOf(error)
    private set
  var light by mutableStateOf(light)
    private set

  /**
   * Assigns all 23 colors one by one. With the default equality policy of mutableStateOf, only
   * colors whose value actually differs invalidate their readers. Passing this same instance
   * leaves everything unchanged.
   */
  fun update(colors: CustomColors) {
    backgroundHighlight = colors.backgroundHighlight
    backgroundGray = colors.backgroundGray
    alphaBackgroundBlack = colors.alphaBackgroundBlack
    slideBackground = colors.slideBackground
    split = colors.split
    radarSplit = colors.radarSplit
    buttonConfirmBackground = colors.buttonConfirmBackground
    buttonCancelBackground = colors.buttonCancelBackground
    buttonAddBackground = colors.buttonAddBackground
    buttonPurchaseBackground = colors.buttonPurchaseBackground
    buttonFloatingBtnBorder = colors.buttonFloatingBtnBorder
    inputBackground = colors.inputBackground
    bgColorStatisticalDataCard = colors.bgColorStatisticalDataCard
    colorCancelBtn = colors.colorCancelBtn
    buttonText = colors.buttonText
    bgText = colors.bgText
    borderColorInput = colors.borderColorInput
    primary = colors.primary
    second = colors.second
    titleMy = colors.titleMy
    highlight = colors.highlight
    error = colors.error
    light = colors.light
  }

  /**
   * Builds a new instance from the current values, so it has its own state holders. Calling update
   * on the copy or on the original later does not change the other.
   */
  fun copy(): CustomColors
    = CustomColors(
        backgroundHighlight = backgroundHighlight,
        backgroundGray = backgroundGray,
        alphaBackgroundBlack = alphaBackgroundBlack,
        slideBackground= slideBackground,
        split= split,
        radarSplit= radarSplit,
        buttonConfirmBackground= buttonConfirmBackground,
        buttonCancelBackground= buttonCancelBackground,
        buttonAddBackground= buttonAddBackground,
        buttonPurchaseBackground= buttonPurchaseBackground,
        buttonFloatingBtnBorder= buttonFloatingBtnBorder,
        inputBackground= inputBackground,
        bgColorStatisticalDataCard= bgColorStatisticalDataCard,
        colorCancelBtn= colorCancelBtn,
        buttonText= buttonText,
        bgText= bgText,
        borderColorInput= borderColorInput,
        primary = primary,
        second = second,
        titleMy = titleMy,
        highlight = highlight,
        error = error,
        light = light
      )
}
