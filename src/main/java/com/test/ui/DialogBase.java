/*
 * Base dialog that keeps a window handle, two caller-set tag objects and a shown flag, and ties at
 * most one EventRequestTask registration to the dialog's life. show sets the flag, while cancel
 * and dismiss clear it and release the held task through unRegisterEvent before handing off to the
 * superclass. registerEvent and unRegisterEvent are synchronized on the dialog, so a task is
 * registered with EventPiping's default instance only once until it is released.
 */
package com.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.test.tool.events.piping.EventPiping;
import com.test.tool.events.piping.EventRequestTask;
import com.unity3d.player.R;

public class DialogBase extends Dialog
{
    /**
     * Captured in each constructor right after the superclass call; setProperty writes layout
     * attributes through it.
     */
    protected Window m_window = null;
    protected Object m_Tag = null;
    protected Object m_Tag2;
    boolean m_isShowed = false;
    protected Context m_context_s;
    public boolean m_showDialogIco = true;

    protected boolean m_autoDispose = true;

    protected EventRequestTask m_eventPipTask = null;

    public void setAutoDispose(boolean clear)
    {
        m_autoDispose = clear;
    }

    public Object getTag()
    {
        return m_Tag;
    }

    public Object getTag2()
    {
        return m_Tag2;
    }

    public DialogBase setTag(Object tag)
    {
        m_Tag = tag;
        return this;
    }

    public DialogBase setTag2(Object tag)
    {
        m_Tag2 = tag;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public Context getSuperContext()
    {
        return m_context_s;
    }

    public DialogBase(Context context)
    {
        super(context, R.style.dialogs_base);
        m_context_s = context;
        m_window = getWindow();
    }

    public DialogBase(Context context, int theme)
    {
        super(context, theme);
        m_context_s = context;
        m_window = getWindow();
    }

    public void setProperty(WindowManager.LayoutParams lp)
    {
        m_window.setAttributes(lp);
    }

    public void show()
    {
        super.show();
        // Set after the superclass show returns, so the flag stays false if that call throws.
        m_isShowed = true;
    }

    public void cancel()
    {
        m_isShowed = false;
        // The event registration is released before the superclass cancel, so cancelling never
        // leaves the task registered; dismiss releases it too.
        unRegisterEvent();
        super.cancel();
    }

    public void dismiss()
    {
        m_isShowed = false;
        unRegisterEvent();
        super.dismiss();
    }

    public boolean isShowed()
    {
        return m_isShowed;
    }

    public synchronized void registerEvent(EventRequestTask requestTask)
    {
        // A second registerEvent while a task is held is ignored: the new task is not registered,
        // and the first stays until unRegisterEvent.
        if (null == m_eventPipTask)
        {
            m_eventPipTask = requestTask;
            EventPiping.getDefault().register(m_eventPipTask);
        }
    }

    public synchronized void unRegisterEvent()
    {
        if (null != m_eventPipTask)
        {
            EventPiping.getDefault().unregister(m_eventPipTask);
            m_eventPipTask = null;
        }
    }
}
