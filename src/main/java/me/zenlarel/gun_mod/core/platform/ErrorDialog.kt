package me.zenlarel.gun_mod.core.platform

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import me.zenlarel.gun_mod.base.resources.databinding.ErrorDialogBinding

/**
 * The one error dialog of the app: a message, Retry when onRetry is given, and Cancel. Closing it
 * any other way counts as Cancel.
 */
fun Fragment.showErrorDialog(
    @StringRes title: Int,
    message: CharSequence,
    onRetry: (() -> Unit)?,
    onCancel: () -> Unit
): AlertDialog {
    val binding = ErrorDialogBinding.inflate(layoutInflater)
    binding.tvTextError.text = message
    var retried = false
    val dialog = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setView(binding.root)
        .setOnDismissListener { if (!retried) onCancel() }
        .create()
    binding.btnRetry.visibility = if (onRetry == null) View.GONE else View.VISIBLE
    binding.btnRetry.setOnClickListener {
        retried = true
        dialog.dismiss()
        onRetry?.invoke()
    }
    binding.btnCancel.setOnClickListener { dialog.dismiss() }
    dialog.show()
    return dialog
}
