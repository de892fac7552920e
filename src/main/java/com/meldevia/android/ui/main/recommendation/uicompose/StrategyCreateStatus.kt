package com.meldevia.android.ui.main.recommendation.uicompose

/**
 * 전략생성상태
 * CREATING — 생성중, SUCCESS — 성공, FAIL — 실패
 */
enum class StrategyCreateStatus {
  /**
   * IDLE has no label in the comment above, unlike the other three.
   */
  CREATING, SUCCESS, FAIL, IDLE
}
