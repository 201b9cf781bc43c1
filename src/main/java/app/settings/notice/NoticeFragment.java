/*
 * Shows a notice panel whose state comes from the fragment arguments and reacts to clicks on its
 * subtitle and action button. onCreate reads the state, then onCreateView inflates the bound
 * layout, binds a new FirmwareInfo, copies the state into it, and wires listeners and text styles.
 * A click on the option-message view replaces the contents container with an UpdateFragment on the
 * back stack. A click on the close button shows a message dialog whose listener resets the dialog
 * and broadcasts a hide-notice action.
 */
package app.settings.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.LogSwitch;

import app.dialog.MessageDialog;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentMainNoticeBinding;

import style.ColorStyleUtil;

import app.notice.FirmwareInfo;

import settings.ui.update.UpdateFragment;

public final class NoticeFragment extends ZenvoTiaInfoFragment
                                  implements View.OnClickListener {

	/**
	 * Assigned null in the static block at the end of the class, and final, so it always holds
	 * null.
	 */
	public static final NoticeFragment      NONE;

    public static final String TAG = NoticeFragment.class.getSimpleName();

	public ZenvotiaFragmentMainNoticeBinding   binding;

    public FirmwareInfo            viewData;

    /**
     * Copied into viewData.state when the view is built; stays 0 unless the arguments carry
     * notice_state.
     */
    public int                     noticeState = 0;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

		LogSwitch.l(true, TAG, "## onCreate ##");

        Bundle  arguments = getArguments();
        // Missing arguments or a missing key read as 0.
        Integer state = arguments != null ? arguments.getInt("notice_state") : 0;

        noticeState = state;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState ) {
        LogSwitch.l(true, TAG, "## onCreateView ##");

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                    inflater,
                    com.zenvotia.settings.app.R.layout.zenvotia_fragment_main_notice,
                    container,
                    false
        );

        // A fresh FirmwareInfo is made on every view creation, so the saved noticeState is applied
        // again each time the view is rebuilt.
        viewData = new FirmwareInfo();
        binding.setFirmwareInfo( viewData );

        View view = binding.getRoot();

        viewData.state = noticeState;

        binding.subtitleText.setOnClickListener( this );
        binding.actionButton.setOnClickListener( this );

        // setTextColor runs after setTextAppearance so the notice color overrides any color the
        // chosen style sets; the same order holds for the subtitle.
        binding.titleText.setTextAppearance(ColorStyleUtil.getTextAppearance(103, 203));
        binding.titleText.setTextColor(getResources().getColor(com.zenvotia.settings.app.R.color.zenvotia_notice_text_color));

        binding.subtitleText.setTextAppearance(ColorStyleUtil.getTextAppearance(103, 204));
        binding.subtitleText.setTextColor(getResources().getColor(com.zenvotia.settings.app.R.color.zenvotia_notice_text_color));

        return view;
    }

    @Override
    public void onDestroy() {
		LogSwitch.l(true, TAG, "## onDestroy ##");

		super.onDestroy();
    }

    @Override
    public void onDestroyView() {
		LogSwitch.l(true, TAG, "## onDestroyView ##");

        super.onDestroyView();
    }

	@Override
    public void onClick( View view ) {
		// A null view gives a null id, which matches neither branch, so the click is ignored.
		Integer viewId = view != null ? view.getId() : null;

        if ( viewId == null || viewId != com.zenvotia.settings.app.R.id.zenvotia_main_notice_option_message ) {
            if ( viewId != null && viewId == com.zenvotia.settings.app.R.id.zenvotia_main_notice_close_btn ) {
            	// If no dialog instance is available the close click does nothing.
            	MessageDialog	dialog = MessageDialog.getInstance(getContext());

            	if ( dialog != null )
            		dialog.show(
            				12,
							0,
							0,
							new View.OnClickListener() {
								// On dismissal the shared dialog is reset, then the hide action is
								// broadcast only if the fragment still has an activity.
								public void onClick( View v ) {
									LogSwitch.i(true, TAG, "DIALOG_UPDATE_APP_CHECK_MORE / dismiss");

				                	MessageDialog dialog = MessageDialog.getInstance(getContext());

				                	if ( dialog != null )
				                		dialog.reset();

									Activity activity = getActivity();

									if ( activity != null ) {
										Intent intent = new Intent("com.zenvotia.action.notice.hide");
										activity.sendBroadcast(intent);
									}
							   	}
							}
					);
            }
        } else {
            FragmentManager manager = getFragmentManager();
            // Each later step checks transaction, so without a fragment manager the click is
            // ignored.
            FragmentTransaction transaction = ( manager != null
                                       		   ? manager.beginTransaction()
                                       		   : null);

            // Enter and exit animations for the forward replace, then the pop-enter and pop-exit
            // ones used when Back returns here.
            if ( transaction != null )
                transaction.setCustomAnimations(
                        com.zenvotia.settings.app.R.anim.right_in,
                        com.zenvotia.settings.app.R.anim.left_out,
                        com.zenvotia.settings.app.R.anim.left_in,
                        com.zenvotia.settings.app.R.anim.right_out
				);

            if ( transaction != null )
                transaction.replace(
                        com.zenvotia.settings.app.R.id.contents_fragment,
                        new UpdateFragment(),
                        UpdateFragment.Companion.getTAG()
				);

			// Adding to the back stack lets Back bring this fragment back instead of leaving the
			// container.
			if ( transaction != null )
				transaction.addToBackStack(null);
			if ( transaction != null )
                transaction.commit();
        }
    }

    static {
    	NONE = null;
    }
}
