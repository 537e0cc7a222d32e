package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout
import com.fenbevex.tusky.view.AdaptiveContentLayout
import com.fenbevex.tusky.view.BackgroundMessageView
import social.ree.chudsky.R

/**
 * View binding of activity_admin_domain_import (AdminDomainImportActivity): the toolbar, the list
 * (its callers name it recyclerView and list), the progress, the error view, the list's container
 * (content), the view its snackbars go to (actionButton) and the save bar (statusBinding, saveBar).
 */
class ActivityBinding(
    @JvmField val root: AdaptiveContentLayout,
    @JvmField val toolbarContainer: ToolbarBinding,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val progress: View,
    @JvmField val errorView: BackgroundMessageView,
    @JvmField val content: View,
    @JvmField val actionButton: View,
    @JvmField val saveBar: AdminBarBinding,
) : ViewBinding {
    @JvmField val list: RecyclerView = recyclerView
    @JvmField val statusBinding: AdminBarBinding = saveBar

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            val root = inflater.inflate(R.layout.activity_admin_domain_import, null, false) as AdaptiveContentLayout
            return ActivityBinding(root, ToolbarBinding.bind(root.findViewById(R.id.includedToolbar)),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.progressBar), root.findViewById(R.id.messageView),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.coordinator),
                AdminBarBinding(root.findViewById<AdminBarLayout>(R.id.saveBar), root.findViewById(R.id.saveBarButton)))
        }
    }
}
