/*
 * Keeps MutableLiveData holders for a VOD item, a show-all row, completed purchases, a refresh
 * flag, trailer video, a control-lock flag and an EPG programme, which observers watch, plus two
 * plain fields that notify no one.
 */
package co.quarevio.spectartv.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem

class NavSharedDataViewModel : ViewModel() {
    /**
     * Each holder is built by lazy on first access, so one that is never read is never created.
     */
    val vodData: MutableLiveData<VodRowItem> by lazy { MutableLiveData() }
    val vodShowAllData: MutableLiveData<VodRowData> by lazy { MutableLiveData() }
    val purchaseDoneEvent: MutableLiveData<List<PurchaseContentData>> by lazy { MutableLiveData() }
    val needRefreshUI: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val trailerVideoData: MutableLiveData<VideoData> by lazy { MutableLiveData() }
    val isControlLocked: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val prePlayEpgData: MutableLiveData<EpgProgramme> by lazy { MutableLiveData() }
    var currentPipNotificationIntent: Intent? = null
    var currentChannel: String? = null
}
