/*
 * Abstract fragment base requiring subclasses to supply a BaseViewModel-typed view model.
 */
package co.quarevio.spectartv.ui.base

import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent

abstract class SimpleBaseFragment<VM : BaseViewModel> : Fragment(), KoinComponent {

    protected abstract val mViewModel: VM
}
