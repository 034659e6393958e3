/*
 * Compound LinearLayout that inflates a refresh bar into itself and switches between a loading row
 * and an error row with a message and a retry button. setLoadState shows exactly one of the two
 * rows. When a callback is set through setTryCallBack, pressing retry switches back to the loading
 * row and then reports what 1 with this bar as the argument. Text setters update the message,
 * error tip and retry label directly.
 */
package com.test.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cocos.test.tool.events.SimpleCallBack;
import com.unity3d.player.R;

public class MyProcessBar extends LinearLayout
{
	public Context m_context;
	private LinearLayout m_barMainLayout;
	private TextView m_tv_missNumText;
	private ProgressBar m_pb_loadTimer;
	private LinearLayout m_loadLayout;
	private LinearLayout m_errorLoadLayout;
	TextView m_tv_error_tip;
	TextView m_btn_errorGo;

	public MyProcessBar(Context context)
	{
		super(context);
		m_context = context;
		bindLinearLayout();
	}

	public MyProcessBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		m_context = context;
		bindLinearLayout();
	}

	private SimpleCallBack m_viewCallBack;
	void bindLinearLayout() {  
		LayoutInflater inflater = (LayoutInflater) m_context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated layout becomes this view's child and the lookups
		// below search it.
		inflater.inflate(R.layout.widget_refreshbar, this, true);
		m_barMainLayout = (LinearLayout) findViewById(R.id.widget_refreshbar_main);
		m_tv_missNumText = (TextView) m_barMainLayout.findViewById(R.id.widget_refreshbar_text);
		m_pb_loadTimer = (ProgressBar) m_barMainLayout.findViewById(R.id.widget_refreshbar_load);
		m_loadLayout = (LinearLayout) findViewById(R.id.widget_refreshbar_load_layout);
		m_errorLoadLayout = (LinearLayout) findViewById(R.id.widget_refreshbar_load_error_layout);
		m_tv_error_tip = (TextView) m_barMainLayout.findViewById(R.id.widget_refreshbar_load_error_text);
		m_btn_errorGo = (TextView) m_barMainLayout.findViewById(R.id.widget_refreshbar_load_error_try);
	}
	
	public void setTryCallBack(SimpleCallBack callBack) {
	    this.m_viewCallBack = callBack;
	    if (m_viewCallBack != null) {
            // The listener reads the field at click time, so a later change of the callback takes
            // effect without registering a new listener.
            m_btn_errorGo.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (m_viewCallBack != null) {
                        // The loading row is shown before the callback, so a callback that reports
                        // failure at once through setLoadState(false) ends in the error row.
                        setLoadState(true);
                        m_viewCallBack.callback(1, MyProcessBar.this);
                    }
                }
            });
            m_btn_errorGo.setVisibility(View.VISIBLE);
        }else {
            // A null callback removes the click handler and hides the retry button.
            m_btn_errorGo.setOnClickListener(null);
            m_btn_errorGo.setVisibility(View.GONE);
        }
	    
	}

	public void setErrorButtonText(int resid) {
	    m_btn_errorGo.setText(resid);
	}

	public void setErrorButtonText(CharSequence text) {
	    m_btn_errorGo.setText(text);
    }

	public void setErrorText(int resid) {
	    m_tv_error_tip.setText(resid);
	}

	public void setErrorText(CharSequence text) {
	    m_tv_error_tip.setText(text);
	}

	public void setText(int resid) {
		m_tv_missNumText.setText(resid);
		updateLoadTimerHere();
	}

	public void setText(CharSequence text) {
		m_tv_missNumText.setText(text);
		updateLoadTimerHere();
	}

	public void setLoadState(boolean isLoading) {
		if (isLoading) {
		    m_loadLayout.setVisibility(View.VISIBLE);
		    m_errorLoadLayout.setVisibility(View.GONE);
        }else {
            m_loadLayout.setVisibility(View.GONE);
            m_errorLoadLayout.setVisibility(View.VISIBLE);
        }
	}

	public void setMainVisibility(int vis)
	{
		// Affects the whole bar content, not just one row; vis takes View visibility constants.
		m_barMainLayout.setVisibility(vis);
	}

	public void setMsgColor(int color)
	{
		m_tv_missNumText.setTextColor(color);
	}

	void updateLoadTimerHere() {

	}
}
