/*
 * Bottom-anchored, full-width recharge dialog that hosts a Widget_User_Deposit panel. userDeposit
 * hands a URL and type to the widget and makes the deposit panel visible. Leaving by the title-bar
 * back button or the back key goes through a Dialog_Exit confirmation; confirming cancels this
 * dialog and sends recharge_cancel to NativeManager. Any callback from the widget also cancels.
 * cancel restores fullscreen, cancels the progress dialog and destroys the widget before
 * DialogBase.cancel releases the event registration.
 */
package com.test.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.test.tool.events.SimpleCallBack;
import com.cocos.test.tool.events.SimpleExtCallBack;
import com.pelnetec.coachclasss.NativeManager;
import com.test.tool.ViewConfig;
import com.unity3d.player.R;

public class Dialog_Deposit extends DialogBase
{
    private RelativeLayout m_layout_content;
    private RelativeLayout m_layout_deposit_content;
	private LinearLayout mRootView = null;
	private Context m_context;
	private Widget_User_Deposit widget_user_deposit_view;
	private View m_layout_bg;
    private TextView m_bar_title_action_back;
    private ImageView m_bar_title_action_more;
    
	DialogProgress progressDialogs;

	/**
	 * Created on first request with the dialog's context and then reused, so every later call
	 * returns the same DialogProgress.
	 */
	public DialogProgress GetProgressDialogs()
	{
		if (progressDialogs == null)
		{
			progressDialogs = new DialogProgress(m_context);
		}
		return progressDialogs;
	}


	private String m_webType = "";
	private boolean m_isAddRewards = false;
	private boolean m_showAddRewards = false;


	public Dialog_Deposit(Context context)
	{
		super(context, R.style.dialogs_base_transparent);
		setCanceledOnTouchOutside(false);

		if (mRootView == null)
		{
			if (context != null)
			{
				m_context = context;
				mRootView = (LinearLayout) LayoutInflater.from(context)
						.inflate(R.layout.dialog_deposit, null);
				
				
				
				m_layout_content = (RelativeLayout) mRootView.findViewById(R.id.layout_content);
				
				LinearLayout.LayoutParams lLayoutParams = (LinearLayout.LayoutParams) m_layout_content.getLayoutParams();
				// The content panel is given the width from ViewConfig.screenWidth so it spans the
				// reported screen width.
				lLayoutParams.width = ViewConfig.screenWidth;
				m_layout_content.setLayoutParams(lLayoutParams);
				
				m_layout_bg = mRootView.findViewById(R.id.layout_bg);
				
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, ViewConfig.GetScreenScaleSize(33*10));
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                
                m_layout_deposit_content = (RelativeLayout) mRootView.findViewById(R.id.layout_deposit_content);
                
                m_bar_title_action_back = (TextView)mRootView.findViewById(R.id.bar_title_action_back);
                m_bar_title_action_more = (ImageView)mRootView.findViewById(R.id.bar_title_action_more);
                
                widget_user_deposit_view = (Widget_User_Deposit) mRootView.findViewById(R.id.widget_view);
			}

			initData();
			initListener();
		}
	}
	
	private void initListener() {
	    
	    View.OnClickListener clickListener = new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.bar_title_action_back) {
                    // The exit confirmation appears only while the deposit panel is visible;
                    // otherwise the back button does nothing.
                    if (m_layout_deposit_content.getVisibility() == View.VISIBLE) {
                        Dialog_Exit lDialog_Exit = new Dialog_Exit(getContext());
                        lDialog_Exit.setListener(new SimpleCallBack()
                        {
                            
                            @Override
                            public void callback(int what, Object arg)
                            {
                                // Dialog_Exit reports what 1 only from its confirm button, before
                                // it closes itself.
                                if (what == 1) {
                                    cancel();
                                    NativeManager.Singleton().toUnityMessage("recharge_cancel", "");
                                }
                               
                            }
                        });
                        // The empty first label leaves that button's layout text unchanged,
                        // because Dialog_Exit.setContent skips empty strings.
                        lDialog_Exit.setContent("", "Quit", "Confirm to give up recharge？");
                        lDialog_Exit.show();
                        
                    }
                }else if (v.getId() == R.id.bar_title_action_more) {
                    
                }
            }
        };
	    
	    m_bar_title_action_back.setOnClickListener(clickListener);
	    m_bar_title_action_more.setOnClickListener(clickListener);
	    m_layout_bg.setOnClickListener(clickListener);
	    widget_user_deposit_view.setListener(new SimpleExtCallBack()
        {
            
            @Override
            public void callback(int what, Object object, Object object2, Object object3)
            {
                // Any callback from the widget closes the dialog, whatever its what code and
                // arguments.
                cancel();
            }
        });
	    
    }


    private void initData() {
    }

    public void userDeposit(String url, int type)
	{
		widget_user_deposit_view.setPUrl(url, type);
		showDepositView(true);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The root view built in the constructor becomes the content when the dialog is first
        // created.
        super.setContentView(mRootView);
    }

	@Override
	public void show()
	{
		// Layout attributes are applied on every show, before the superclass show: full opacity, x
		// offset 0 and bottom gravity.
		WindowManager.LayoutParams lp = m_window.getAttributes();
		lp.alpha = 1.0F;
		lp.x = 0;
		lp.gravity = Gravity.BOTTOM;
		setProperty(lp);
		super.show();
	}
	
	private void showDepositView(boolean isShow) {
	    if(isShow) {
	        m_layout_deposit_content.setVisibility(View.VISIBLE);
	    } else {
	        m_layout_deposit_content.setVisibility(View.GONE);
	        if (widget_user_deposit_view != null) {
	            widget_user_deposit_view.closeWeb();
            }
	    }
	}

	public void cancel()
	{
	    // Fullscreen is restored through NativeManager first; GetProgressDialogs creates a
	    // progress dialog if none exists yet, and that dialog is then cancelled.
	    NativeManager.Singleton().setFullscreen(1);
	    GetProgressDialogs().cancel();
	    if (widget_user_deposit_view != null) {
            widget_user_deposit_view.destroy();
        }
		// The superclass call comes last, after the widget is destroyed, and clears the shown flag
		// and the event registration.
		super.cancel();
	}

	public void dispose()
	{
		// Only re-enables cancelling; nothing is cancelled or released here.
		setCancelable(true);
	}

    public boolean onKeyDown(int keycode, KeyEvent event)
    {
        // While the widget reports its web view shown, back presses open the same exit
        // confirmation and are consumed; otherwise the default back handling runs.
        if (keycode == KeyEvent.KEYCODE_BACK
                && widget_user_deposit_view.isWebViewShow())
        {
            Dialog_Exit lDialog_Exit = new Dialog_Exit(getContext());
            lDialog_Exit.setListener(new SimpleCallBack()
            {
                
                @Override
                public void callback(int what, Object arg)
                {
                    if (what == 1) {
                        cancel();
                        NativeManager.Singleton().toUnityMessage("recharge_cancel", "");
                    }
                   
                }
            });
            lDialog_Exit.setContent("", "Quit", "Confirm to give up recharge？");
            lDialog_Exit.show();
            
            return true;
        }
        return super.onKeyDown(keycode, event);
    }
}
