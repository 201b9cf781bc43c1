package app.settings.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.b0_2;
import androidx.navigation.fragment.c_2;

import app.dialog.MessageDialog;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.DeviceInfoBaseBinding;

import style.ColorStyleUtil;

import viewdata.FirmwareInfo;

import settings.ui.update.UpdateFragment;

/**
 * Notice card on the main screen. The message option opens the update screen; the close button
 * asks for confirmation.
 */
public final class NoticeFragment extends ZenvoTiaInfoFragment
                                  implements View.OnClickListener {

	/**
	 * Always null.
	 */
	public static final NoticeFragment      NONE;

    public static final String TAG3 = NoticeFragment.class.getSimpleName();

	public DeviceInfoBaseBinding   binding;

    public FirmwareInfo            viewData;

    public int                     noticeState = 0;

    @Override
    public void R( Bundle savedInstanceState) {
        super.R( savedInstanceState );

		c_2.l(true, TAG3, "## onCreate ##");

        Bundle  arguments = this.j;
        // A missing key reads as 0.
        Integer state = arguments != null ? arguments.getInt("notice_state") : null;

        noticeState = state;
    }

    @Override
    public View S( LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState ) {
        c_2.l(true, TAG3, "## onCreateView ##");

        binding = DataBindingUtil.inflate(
                    inflater,
                    com.zenvotia.settings.app.R.layout.zenvotia_fragment_main_notice,
                    container,
                    false
        );

        viewData = new FirmwareInfo();
        binding.setFirmwareInfo( viewData );

        View view = binding.i;

        // Set before the view is returned, so the bound layout shows the state right away.
        viewData.state = noticeState;

        binding.subtitleText.setOnClickListener( this );
        binding.actionButton.setOnClickListener( this );

        binding.titleText.setTextAppearance(ColorStyleUtil.getStyle(103, 203));
        // Must follow setTextAppearance, which would otherwise replace this color with the style's
        // color.
        binding.titleText.setTextColor(E().getColor(com.zenvotia.settings.app.R.color.zenvotia_notice_text_color));

        binding.subtitleText.setTextAppearance(ColorStyleUtil.getStyle(103, 204));
        binding.subtitleText.setTextColor(E().getColor(com.zenvotia.settings.app.R.color.zenvotia_notice_text_color));

        return view;
    }

    @Override
    public void T() {
		c_2.l(true, TAG3, "## onDestroy ##");

		G = true;
    }

    @Override
    public void U() {
		c_2.l(true, TAG3, "## onDestroyView ##");

        G = true;
    }

	@Override
    public void onClick( View view ) {
		// A null view yields a null id, and neither branch acts on it.
		Integer viewId = view != null ? view.getId() : null;

        if ( viewId == null || viewId != com.zenvotia.settings.app.R.id.zenvotia_main_notice_option_message ) {
            if ( viewId != null && viewId == com.zenvotia.settings.app.R.id.zenvotia_main_notice_close_btn ) {
            	MessageDialog	dialog = MessageDialog.getInstance(o());

            	if ( dialog != null )
            		dialog.show(
            				12,
							0,
							0,
							new View.OnClickListener() {
								public void onClick( View v ) {
									c_2.i(true, TAG3, "DIALOG_UPDATE_APP_CHECK_MORE / dismiss");

				                	MessageDialog dialog = MessageDialog.getInstance(o());

				                	if ( dialog != null )
				                		dialog.reset();

									// The broadcast is skipped when no activity is returned.
									Activity activity = l();

									if ( activity != null ) {
										Intent intent = new Intent("com.zenvotia.action.notice.hide");
										activity.sendBroadcast(intent);
									}
							   	}
							}
					);
            }
        } else {
            // With no manager, every transaction step below is skipped.
            b0_2 manager = v;
            androidx.fragment.app.a_2 transaction = ( manager != null
                                       		   ? new androidx.fragment.app.a_2(manager)
                                       		   : null);

            if ( transaction != null )
                transaction.g(
                        com.zenvotia.settings.app.R.anim.right_in,
                        com.zenvotia.settings.app.R.anim.left_out,
                        com.zenvotia.settings.app.R.anim.left_in,
                        com.zenvotia.settings.app.R.anim.right_out
				);

            if ( transaction != null )
                transaction.f(
                        com.zenvotia.settings.app.R.id.contents_fragment,
                        new UpdateFragment(),
                        UpdateFragment.TAG9
				);

			if ( transaction != null )
				transaction.c(null);
			if ( transaction != null )
                transaction.d();
        }
    }

    static {
    	NONE = null;
    }
}
