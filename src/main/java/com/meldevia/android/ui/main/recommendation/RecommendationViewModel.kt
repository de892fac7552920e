/*
 * Loads three item lists (marketplace, recommendations, alternative) and an alternative count from
 * the repo into one mutable UI state, which the UI only reads. Each list loader can raise its own
 * loading flag, maps the items when the response code is 0, shows the message otherwise, and
 * always clears the flag afterwards. handleTabChange picks the list for the tab, shows loading
 * only on a first or empty load, and also refreshes the total, waiting for both.
 */
package com.meldevia.android.ui.main.recommendation

import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.awaitAll

class RecommendationViewModel @Inject constructor(
	repo: RecommendationRepo,
	appDispatcher: DispatcherProvider
) : BaseViewModel<RecommendationRepo>(repo, appDispatcher){
	// Backing property to avoid state updates from other classes
	private val _uiState = MutableRecommendationUiState()
	// The UI reads its state from this read-only view
	val uiState: RecommendationUiState = _uiState
	
	/**
	 * The finally clears the flag on success, error code or exception, so a failed call can't
	 * leave the spinner on. With code 0 and null data, the list becomes null.
	 */
	private suspend fun updateMarketplaceList(setLoading: Boolean = false) {
		if (setLoading) _uiState.marketplaceLoading = true
		
		try {
			val resp = repo.getMarketplaceList()
			if (resp.code == 0) {
				_uiState.marketplaceList = resp.data?.map{it.toMarketplaceItem()}
			} else {
				showMsgErr(resp.msg)
			}
		} finally {
			_uiState.marketplaceLoading = false
		}
	}
	
	private suspend fun updateRecommendationsList(setLoading: Boolean = false) {
		if (setLoading) _uiState.recommendationsLoading = true
		
		try {
			val resp = repo.getAnalystsList()
			if (resp.code == 0) {
				_uiState.recommendationsList = resp.data?.map{it.toRecommendationsItem()}
			} else {
				showMsgErr(resp.msg)
			}
		} finally {
			_uiState.recommendationsLoading = false
		}
	}
	
	private suspend fun updateAlternativeList(setLoading: Boolean = false) {
		if (setLoading) _uiState.alternativeLoading = true
		
		try {
			val resp = repo.getAlternativeList()
			if (resp.code == 0) {
				_uiState.alternativeList = resp.data?.map{it.toAlternativeItem()}
			} else {
				showMsgErr(resp.msg)
			}
		} finally {
			_uiState.alternativeLoading = false
		}
	}
	
	/**
	 * Same fetch as the private loader, but the loading flag is raised first.
	 */
	suspend fun updateMarketplaceListAndLoading(){
		updateMarketplaceList(true)
	}
	
	suspend fun updateRecommendationsListAndLoading(){
		updateRecommendationsList(true)
	}
	
	suspend fun updateAlternativeListAndLoading(){
		updateAlternativeList(true)
	}
	
	/**
	 * Example: for tab 1 with an empty list, loading is shown; with items present it refreshes
	 * quietly and keeps them on screen. Indexes outside 0–2 do nothing.
	 */
	suspend fun handleTabChange(tabIndex: Int){
		when(tabIndex){
			0 ->{//marketplace
				awaitAll(
					async{
						if (_uiState.marketplaceList.isNullOrEmpty()){
							updateMarketplaceListAndLoading()
						}else{
							updateMarketplaceList()
						}
					},
					
					async { updateAlternativeTotal() }
				)
			}
			
			1 ->{//recommendation
				awaitAll(
					async{
						if (_uiState.recommendationsList.isNullOrEmpty()){
							updateRecommendationsListAndLoading()
						}else{
							updateRecommendationsList()
						}
					},
					
					async { updateAlternativeTotal() }
				)
			}
			
			2 ->{//alternative
				awaitAll(
					async{
						if (_uiState.alternativeList.isNullOrEmpty()){
							updateAlternativeListAndLoading()
						}else{
							updateAlternativeList()
						}
					},
					
					async { updateAlternativeTotal() }
				)
			}
		}
	}
	
	/**
	 * No loading flag here. Null data or count gives 0, and a non-zero code keeps the old total.
	 */
	suspend fun updateAlternativeTotal(){
		val resp = repo.apiService.getStrategySum()
		if (resp.code == 0) {
			_uiState.alternativeTotal = resp.data?.alternativeCount?:0
		} else {
			showMsgErr(resp.msg)
		}
	}
}
