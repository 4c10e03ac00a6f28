/*
 * Adds the plaza screen's requests on top of HomeViewModel, so one instance serves both the
 * inherited home LiveData and the plaza's popularity, recommendation, tag and multi-role scene
 * results. Each new method is one square repository call posted to its own LiveData.
 */
package com.seldeza.collection.viewmodel.square

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreatePermissionData
import com.seldeza.collection.data.model.remote.square.MultiSceneListData
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData
import com.seldeza.collection.data.model.remote.square.PlazaTagOptionsData
import com.seldeza.collection.data.repository.SquareRepository
import com.seldeza.collection.viewmodel.home.HomeViewModel

class SquareViewModel : HomeViewModel() {

    /**
     * HomeViewModel's squareRepository is private, so this is a second, separately created
     * instance.
     */
    private val squareRepository by lazy { SquareRepository() }

    val plazaPopularityResult = MutableLiveData<List<PlazaPopularityData>>()
    val plazaGuessYouLikeResult = MutableLiveData<List<PlazaPopularityData>>()
    val plazaTagOptionsResult = MutableLiveData<List<PlazaTagOptionsData>>()
    val multiSceneListResult = MutableLiveData<MultiSceneListData>()
    val multiSceneCreatePermissionResult = MutableLiveData<MultiSceneCreatePermissionData>()
    val multiSceneUnlockCreateResult = MutableLiveData<Boolean>()
    val multiSceneUnlockEnterResult = MutableLiveData<Boolean>()

    fun plazaPopularity(gender: Int, tagId: Int?) {
        // The first two arguments are fixed at 1 and 20; only gender and the nullable tagId vary
        // by caller.
        launch { plazaPopularityResult.postValue(squareRepository.plazaPopularity(1, 20, gender, tagId)) }
    }

    fun plazaGuessYouLike() {
        launch { plazaGuessYouLikeResult.postValue(squareRepository.plazaGuessYouLike()) }
    }

    fun plazaTagOptions(gender: Int) {
        launch { plazaTagOptionsResult.postValue(squareRepository.plazaTagOptions(gender)) }
    }

    fun multiSceneList(gender: Int, tagId: Int?) {
        // The same fixed 1 and 20 as in plazaPopularity are passed here.
        launch { multiSceneListResult.postValue(squareRepository.multiSceneList(1, 20, gender, tagId)) }
    }

    fun multiSceneCreatePermission() {
        launch { multiSceneCreatePermissionResult.postValue(squareRepository.multiSceneCreatePermission()) }
    }

    fun multiSceneUnlockCreate(groupId: String) {
        // The Boolean is posted as returned, and no fallback lambda is passed.
        launch { multiSceneUnlockCreateResult.postValue(squareRepository.multiSceneUnlockCreate(groupId)) }
    }

    fun multiSceneUnlockEnter(sceneId: Long?, groupId: String) {
        // Calls multiSceneUnlockEnter2 with the nullable scene id, which
        // CreateViewModel.multiSceneUnlockEnter does not send.
        launch { multiSceneUnlockEnterResult.postValue(squareRepository.multiSceneUnlockEnter2(sceneId, groupId)) }
    }

    /**
     * 广场的代理按这些参数名调用
     */
    override fun behaviorAdd(
        behaviorTrigger: String,
        behaviorAction: String,
        behaviorTarget: String,
        behaviorPage: String,
        behaviorKey: String,
        behaviorActivityName: String,
        behaviorObject: String,
        behaviorSource: String,
        behaviorSourceId: String
    ) = super.behaviorAdd(
        behaviorTrigger, behaviorAction, behaviorTarget, behaviorPage, behaviorKey,
        behaviorActivityName, behaviorObject, behaviorSource, behaviorSourceId
    )
}
