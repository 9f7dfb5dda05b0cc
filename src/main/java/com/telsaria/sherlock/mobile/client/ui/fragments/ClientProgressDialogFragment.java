/*
 * Shows a non-cancelable progress dialog whose wheel color follows the customer type and whose
 * message line appears only when a message was given. Instances come from a statically injected
 * provider, the factory methods store the type and optional message as arguments, and createDialog
 * reads them back to build the view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ClientProgressDialogFragment extends BaseDialogFragment {

    @Inject
    protected static Provider<ClientProgressDialogFragment> provider;

    static {
        // Runs at class load so the provider is filled before any newInstance call uses it.
        MetaHelper.injectStatic(ClientProgressDialogFragment.class);
    }

    public static ClientProgressDialogFragment newInstance(CustomerType customerType) {
        ClientProgressDialogFragment fragment = provider.get();

        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_TYPE", customerType);
        fragment.setArguments(args);

        return fragment;
    }

    public static ClientProgressDialogFragment newInstance(CustomerType customerType, String message) {
        ClientProgressDialogFragment fragment = newInstance(customerType);
        // Adds the message to the bundle created by the first overload; a null message is stored
        // and later hides the text view.
        fragment.getArguments().putString("DIALOG_MESSAGE", message);

        return fragment;

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Dialog progressDialog = new Dialog(getActivity(), R.style.ProgressDialogTheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View footerProgressLayout = View.inflate(getContext(), R.layout.layout__progress, null);

        ProgressWheel progressBar = footerProgressLayout.findViewById(R.id.progressDialog_progressBar);
        // requireArguments throws for an instance built without newInstance; instances from either
        // factory method always carry CUSTOMER_TYPE.
        updateProgressBar(progressBar, (CustomerType) requireArguments().getSerializable("CUSTOMER_TYPE"));

        TextView messageView = footerProgressLayout.findViewById(R.id.progressDialog_messageTextView);
        updateMessageView(messageView, requireArguments().getString("DIALOG_MESSAGE"));

        progressDialog.setContentView(footerProgressLayout);
        // Set on the fragment, so back presses and outside taps do not dismiss the dialog.
        setCancelable(false);

        return progressDialog;
    }

    public void updateProgressBar(ProgressWheel progressBar, CustomerType customerType) {
        // RETAIL gets the individual color; any other type, including null, gets the corporate
        // color.
        int progressBarColorId = customerType == CustomerType.RETAIL ? R.color.individual_progress_bar_color : R.color.corporate_progress_bar_color;
        progressBar.setBarColor(ContextCompat.getColor(MetaHelper.app(), progressBarColorId));
    }

    public void updateMessageView(TextView messageView, String message) {
        // A null message hides the text view entirely with GONE, so it takes no space in the
        // layout.
        if (message != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
