/*
 * Progress dialog built from one inflated panel holding a round progress bar, an indeterminate bar
 * and a message line. The model picks which bar is visible: MODEL_TEXT_LOAD shows the
 * indeterminate bar and turns every progress setter into a no-op, while the other three models
 * show the round bar and forward values to it. setCancelable and a stored cancel listener control
 * the back key, and the listener still hears back presses when cancelling is off. Title and model
 * changes may come from any thread and reach the views through posts to the panel.
 */
package com.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unity3d.player.R;

public class DialogProgress extends Dialog
{

	private RoundProgressBar m_rpro_parent;
	private ProgressBar m_pro_load;
	private Context context_s;
	private Window m_window = null;
	private Object Tag = null;
	private TextView MessageView = null;
	private LinearLayout m_layoutPanel_s = null;
	private DialogInterface.OnCancelListener m_cancelListener = null;
	public final static int MODEL_TEXT_LOAD = 0;
	public final static int MODEL_PARENT = 1;
	public final static int MODEL_COUNT = 2;
	public final static int MODEL_PARENT_COUNT = 3;
	private int m_model = MODEL_TEXT_LOAD;

	public DialogProgress(Context context)
	{
		super(context, R.style.dialogs_base);

		context_s = context;
		m_window = getWindow();
		// The layout is inflated only when a context is given; otherwise the view fields stay
		// null.
		if (null==m_layoutPanel_s&&null != context_s)
		{
			m_layoutPanel_s=(LinearLayout) LayoutInflater.from(context_s).inflate(
					R.layout.dialogs_progress, null
			);
			m_rpro_parent = (RoundProgressBar) m_layoutPanel_s.findViewById(
				R.id.dialogs_progress_parent
            );

			m_pro_load = (ProgressBar) m_layoutPanel_s.findViewById(
				  R.id.dialogs_progress_ico
            );

			MessageView = (TextView) m_layoutPanel_s.findViewById(
					R.id.dialogs_progress_text
			);
		}
		setProperty();
	}
	
	private boolean isCancel=true;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With cancelling off, the first back press (repeat count 0) is consumed and passed to the
        // stored listener instead of closing the dialog; held-key repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0&&!isCancel)
        {
            if (m_cancelListener != null)
                m_cancelListener.onCancel(DialogProgress.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	/**
     * 设置dialog是否能按返回取消显示
     */
    public void setCancelable(boolean flag)
    {
        isCancel = flag;
        if (!isCancel)
        {
            super.setOnCancelListener(null);
        }
        else
        {
            // Turning cancelling back on gives the stored listener back to the superclass.
            super.setOnCancelListener(m_cancelListener);
        }
        super.setCancelable(flag);
    }

	/**
     * 必须在setCancelable之后调用，否则无效
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener)
    {
        // While cancelling is off the listener is only stored, so the superclass never runs it
        // until setCancelable(true) or cancel hands it over.
        if (isCancel)
        {
            super.setOnCancelListener(listener);
        }
        m_cancelListener = listener;
    }

	public void setProgressMax(int p)
	{
	    if( m_model == MODEL_TEXT_LOAD)
            return;
        // A non-positive maximum becomes 100, e.g. setProgressMax(0) sets the round bar's max to
        // 100.
        if(p<=0) p=100;
		m_rpro_parent.setMax(p);
	}

	public void setProgress(int p)
	{
	    if( m_model == MODEL_TEXT_LOAD )
            return;
		m_rpro_parent.setProgress(p);
	}

	public void setCountMax(int p)
	{

		if( m_model == MODEL_TEXT_LOAD )
            return;
        if(p<=0) p=100;
		m_rpro_parent.setMaxCount(p);
	}

	public void setIndex(int p)
	{

        if( m_model == MODEL_TEXT_LOAD )
            return;
		m_rpro_parent.setIndex(p);
	}
	public void setIndex(int p,int c)
	{
        if( m_model == MODEL_TEXT_LOAD)
            return;
		m_rpro_parent.setProgressAndIndex(p, c);
	}
	public void setModel(int model)
	{
	    m_model = model;
	    // The visibility switch is posted to the UI thread, while the round bar receives the model
	    // at once.
	    m_layoutPanel_s.post(updateModel);
	    m_rpro_parent.setModel(model);
	}
	
	public void setModelThread(final int model){
	    m_layoutPanel_s.post(new Runnable()
        {
            @Override
            public void run()
            {
                setModel(model);
            }
        });  
	}
	
	Runnable updateModel = new Runnable(){
	    public void run()
        {
	        switch (m_model) {
            case MODEL_PARENT:
            case MODEL_COUNT:
            case MODEL_PARENT_COUNT:
                 m_rpro_parent.setVisibility(View.VISIBLE);
                m_pro_load.setVisibility(View.GONE);
                break;
            case MODEL_TEXT_LOAD:
                m_rpro_parent.setVisibility(View.GONE);
                m_pro_load.setVisibility(View.VISIBLE);
                break;
            }
        }
	}; 

    public void cancel()
	{
	    // Re-enabling cancelling first gives the stored listener back to the superclass, so
	    // super.cancel reaches it even after setCancelable(false).
	    setCancelable(true);
		super.cancel();
	}

	public boolean isSuccessed()
	{
		return isSuccess;
	}

	private boolean isSuccess = false;

	public void dismiss()
	{
		if(!isShowing()){
			return;
		}
		super.dismiss();
	}

	public void hide()
	{
		
		super.hide();
	}

	public void show()
	{
		// Exceptions from the superclass show are caught and dropped, so a failed show leaves the
		// dialog hidden without reporting it.
		try{
			isSuccess = false;		
			super.show();
		}catch(Exception e){
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title feature is requested before the panel becomes the content, the order Android
		// requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(m_layoutPanel_s);
	}

	public void setTag(Object o)
	{
		Tag = o;
	}

	public Object getTag()
	{
		return Tag;
	}

	@Override
	public void setTitle(int titleId)
	{

	}

	@Override
	public void setTitle(final CharSequence text)
	{
	    if(m_layoutPanel_s==null) return;
		// Views may be changed only on the main thread, so a call from another thread posts the
		// same update to the panel; a null text clears and hides the message line.
		if (Looper.getMainLooper().getThread().getId() == Thread
				.currentThread().getId())
		{
			if (text != null)
			{
				MessageView.setText(text.toString());
				MessageView.setVisibility(View.VISIBLE);
			} else
			{
				MessageView.setText("");
				MessageView.setVisibility(View.GONE);
			}
		} else
			m_layoutPanel_s.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (text != null)
					{
						MessageView.setText(text.toString());
						MessageView.setVisibility(View.VISIBLE);
					} else
					{
						MessageView.setText("");
						MessageView.setVisibility(View.GONE);
					}
				}
			});
	}

	public void setProperty()
	{
		WindowManager.LayoutParams lp = m_window.getAttributes();
		lp.alpha = 1.0F;
		lp.gravity = Gravity.CENTER;
		setProperty(lp);
	}

	public void setProperty(WindowManager.LayoutParams lp)
	{
		m_window.setAttributes(lp);
	}
}
