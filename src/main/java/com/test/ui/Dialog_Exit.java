/*
 * Two-button confirmation dialog sized to four fifths of the screen width. The first button only
 * closes the dialog. The second first reports what 1 with a null argument to the SimpleCallBack
 * set by setListener, then closes it. setContent replaces the button labels and the message,
 * keeping the layout text for any empty string.
 */
package com.test.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.test.tool.events.SimpleCallBack;
import com.test.tool.TextTagListener;
import com.test.tool.ViewConfig;
import com.unity3d.player.R;

public class Dialog_Exit extends DialogBase
{

	private RelativeLayout mRootView = null;
	private Context m_context;
	private TextView m_tv_btn1;
	private TextView m_tv_btn2;
	private TextView m_tv_title;
	SimpleCallBack m_simpleCallBack;

	public void setListener(SimpleCallBack list) {
	    this.m_simpleCallBack = list;
	}

	public Dialog_Exit(Context context)
	{
		super(context);

		if (mRootView == null)
		{
			if (context != null)
			{
				m_context = context;
				mRootView = (RelativeLayout) LayoutInflater.from(context)
						.inflate(R.layout.dialog_exit, null);
				m_tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
				m_tv_btn1 = (TextView) mRootView.findViewById(R.id.tv_btn1);
				m_tv_btn2 = (TextView) mRootView.findViewById(R.id.tv_btn2);
				
			}

			initListener();
		}
	}
	
	private void initListener() {
	    // Both listeners hold the same logic and branch on the clicked view's id, so each one
	    // handles whichever button it is attached to.
	    m_tv_btn1.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.tv_btn1) {
                    cancel();
                }else if (v.getId() == R.id.tv_btn2) {
                    // The callback runs before cancel, so a listener that closes its caller does
                    // so while this dialog is still showing.
                    if (m_simpleCallBack != null) {
                        m_simpleCallBack.callback(1, null);
                    }
                    cancel();
                }
            }
        });
	    m_tv_btn2.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.tv_btn1) {
                    cancel();
                }else if (v.getId() == R.id.tv_btn2) {
                    if (m_simpleCallBack != null) {
                        m_simpleCallBack.callback(1, null);
                    }
                    cancel();
                }
            }
        });
	    
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Content width comes from getDialogWidth; the height wraps the content.
        ViewGroup.LayoutParams pp = new ViewGroup.LayoutParams(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(mRootView, pp);
    }

    int getDialogWidth()
	{
		// Screen width minus a fifth, e.g. 1080 - 216 = 864 pixels.
		return ViewConfig.screenWidth - (ViewConfig.screenWidth / 5);
	}

	public void setProperty(int w)
	{
		WindowManager.LayoutParams lp = m_window.getAttributes();
		lp.alpha = 1.0F;
		lp.gravity = Gravity.CENTER;
		// A width of 0 keeps the window's current width; any other value replaces it.
		if(w!=0)
			lp.width = w;
		setProperty(lp);
	}

	public void show()
	{

		super.show();
	}

	public void cancel()
	{
		super.cancel();
	}

	public void dispose()
	{
		setCancelable(true);
	}

	public void setContent(String btn1, String btn2, String tip) {
	    // Arguments that TextTagListener.IsStringEmpty reports as empty leave the existing text in
	    // place.
	    if (!TextTagListener.IsStringEmpty(btn1))
	        m_tv_btn1.setText(btn1);
	    if (!TextTagListener.IsStringEmpty(btn2))
	        m_tv_btn2.setText(btn2);
	    if (!TextTagListener.IsStringEmpty(tip))
	        m_tv_title.setText(tip);
	}
}
