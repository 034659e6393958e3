/*
 * Shows a web payment page in a WebView inside an inflated layout and passes its result on to
 * native code. setPUrl makes a fresh WebView, shows the web container and loads the URL; closeWeb
 * or a later setPUrl destroys it. The WebViewClient takes over every navigation: the recharge
 * callback host is parsed and answered once per session, http and https links load in place
 * through LoadURL, and any other link goes to the system as an ACTION_VIEW intent. A load error
 * shows the no-network panel, whose retry button reloads m_LastUrl.
 */
package com.test.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.test.tool.events.SimpleExtCallBack;
import com.pelnetec.coachclasss.NativeManager;
import com.test.tool.ServerTag;
import com.test.tool.TextTagListener;
import com.test.tool.WebViewJsInterface;
import com.unity3d.player.R;

public class Widget_User_Deposit extends RelativeLayout {
	static final String JsTagName = "cocos";

	private View m_layout_content;
	LinearLayout m_layout_web = null;
	LinearLayout m_layout_not_net;
	TextView m_btn_try_again;

	MyProcessBar m_pro_mainLoad;
	RelativeLayout m_view_loading;
	WebViewJsInterface m_jsInterface = null;

	WebView m_wv_webView = null;
	/**
	 * Set by the first recharge callback so later ones in the same session are ignored; closeWeb
	 * clears it.
	 */
	boolean m_isResult = false;
	/**
	 * Last URL given to LoadURL, reused by the retry button and by handler message 4.
	 */
	String m_LastUrl = null;
	String m_orderSn = "";

	private SimpleExtCallBack m_simpleExtCallBack;

	private int m_reloadWebNum = 0;

	private int m_depositNum = 0;


	public void setListener(SimpleExtCallBack callBack) {
		m_simpleExtCallBack = callBack;
	}

	public Widget_User_Deposit(Context context) {
		super(context);
		init();
	}

	public Widget_User_Deposit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Widget_User_Deposit(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		initView();
		initData();
		initListener();
	}

	private void initView() {
		m_layout_content = View.inflate(getContext(), R.layout.widget_user_deposit, this);
		m_layout_web = (LinearLayout) m_layout_content.findViewById(R.id.layout_web);
		m_pro_mainLoad = (MyProcessBar) m_layout_content.findViewById(R.id.webview_main_load);
		m_view_loading = (RelativeLayout) m_layout_content.findViewById(R.id.view_loading);
		m_layout_not_net = (LinearLayout) m_layout_content.findViewById(R.id.layout_not_net);
		m_btn_try_again = (TextView) m_layout_content.findViewById(R.id.btn_try_again);
	}

	private void initData() {
	}

	private void initListener() {
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				int viewId = v.getId();
				// Retry acts only while a WebView exists, that is between setPUrl and closeWeb.
				if (viewId == R.id.btn_try_again) {
					try {
						if (null != m_wv_webView) {
							LoadURL(m_LastUrl);
							setLoading();
						}
					} catch (Exception e) {
					}
				}
			}
		};

		m_btn_try_again.setOnClickListener(onClickListener);
	}

	private void createWebview() {
		// Tears down any earlier WebView first so the container holds just one.
		if (null != m_wv_webView) {
			destroy();
		}

		m_wv_webView = new WebView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_wv_webView.setLayoutParams(params);

		m_layout_web.addView(m_wv_webView);

		m_wv_webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		m_wv_webView.getSettings().setRenderPriority(WebSettings.RenderPriority.LOW);
		WebSettings websettings = m_wv_webView.getSettings();

		websettings.setJavaScriptEnabled(true);
		websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		websettings.setAllowFileAccess(true);

		websettings.setUseWideViewPort(true);

		try {

			WebSettings webSettings = m_wv_webView.getSettings();
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);
			// Web databases go in an app-private directory; a failure here is ignored and the
			// remaining settings still apply.
			webSettings.setDatabasePath(getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

		} catch (Exception e) {
		}

		// if the design of the html specify the size of the page,then adaptive
		// the screen
		websettings.setLoadWithOverviewMode(true);

		websettings.setDomStorageEnabled(true);

		// set zoom
		websettings.setSupportZoom(true);
		websettings.setBuiltInZoomControls(true);
		websettings.setDisplayZoomControls(false);

		websettings.setJavaScriptCanOpenWindowsAutomatically(true);
		m_wv_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		m_wv_webView.getSettings().setSupportMultipleWindows(false);
		m_wv_webView.requestFocus(View.FOCUS_DOWN);

		setWebViewListener();
	}

	private void setWebViewListener() {
		m_wv_webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Cancels a pending reload first. setLoadDiss hides the not-net panel, so
				// SetErrorUrl must come after it to leave the panel showing.
				myHandler.removeMessages(4);
				setLoadDiss();
				SetErrorUrl();
				checkNetStatus();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				System.out.println("aaaaaaaaaaaaaaaaaaaaaaa:" + url);
				myHandler.removeMessages(4);
				m_reloadWebNum = 0;
				Uri uri = Uri.parse(url);
				Intent qintent = TextTagListener.formatUriQueryParams(uri);
				// The host is mapped to a ServerTag; only callback_recharge counts as the payment
				// result, with its query parameters carried in qintent.
				ServerTag uriAPP = TextTagListener.ServerTagConvertAppTag(uri.getHost());
				if (uriAPP.equals(ServerTag.callback_recharge)) {
					if (m_isResult) {
						return true;
					} else {
						m_isResult = true;
						showDialog(qintent);
					}
				} else if (isCheckHeader(url)) {
					if (!TextTagListener.IsStringEmpty(url)) {
						try {
							LoadURL(url);
						} catch (Exception e) {
						}
					}
				} else {
					// hand any other scheme to the system
					try {
						Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						NativeManager.Singleton().getActivity().startActivity(intent1);
					} catch (Exception e) {
					}
				}
				return true;
			}
		});
	}

	/**
	 * Bound to the creating thread's looper: what 1 loads the string in msg.obj, 2 hides the
	 * loading view, 4 reloads m_LastUrl.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					m_wv_webView.loadUrl(msg.obj.toString());
					break;
				case 2:
					setLoadDiss();
					break;
				case 4:
					LoadURL(m_LastUrl);
					break;
			}
		}
	};

	private void LoadURL(String url) {
		m_LastUrl = url;
		Uri uri = Uri.parse(url);
		WebViewLoadUrl(uri);
	}

	private void SetErrorUrl() {
		m_layout_not_net.setVisibility(View.VISIBLE);
	}

	private void WebViewLoadUrl(Uri uri) {
		if (null == uri) {
			return;
		}
		m_wv_webView.loadUrl(uri.toString());
	}

	/**
	 * Each call starts a new WebView, so history and page state from an earlier deposit are
	 * dropped.
	 */
	public void setPUrl(String url, int depositNum) {
		createWebview();
		m_depositNum = depositNum;
		setLoading();
		LoadURL(url);
	}

	public void setLoading() {
		m_layout_not_net.setVisibility(View.GONE);
		m_layout_web.setVisibility(View.VISIBLE);
	}

	void checkNetStatus() {
	}

	/**
	 * Hides the loading view and the not-net panel, leaving only the web container.
	 */
	void setLoadDiss() {
		m_layout_not_net.setVisibility(View.GONE);
		m_layout_web.setVisibility(View.VISIBLE);
		m_view_loading.setVisibility(View.GONE);
	}

	public boolean isWebViewShow() {
		return (null != m_layout_web && m_layout_web.getVisibility() == View.VISIBLE);
	}

	public boolean isNotNull() {
		return null != m_layout_web;
	}

	/**
	 * Also resets the result flag and reload counter so the next setPUrl starts fresh.
	 */
	public void closeWeb() {
		if (null != m_wv_webView) {
			destroy();
		}

		m_layout_web.setVisibility(View.GONE);
		m_view_loading.setVisibility(View.GONE);
		m_layout_not_net.setVisibility(View.GONE);
		m_isResult = false;
		m_reloadWebNum = 0;
	}

	/**
	 * Both branches notify the listener with code 1; only a non-null intent first sends the order
	 * ID on, with missing status or coin read as 0.
	 */
	private void showDialog(Intent data) {
		try {
			if (data == null) {
				if (m_simpleExtCallBack != null) {
					m_simpleExtCallBack.callback(1, null, null, null);
				}
			} else {
				int status = TextTagListener.parseInt(data.getStringExtra("status"), 0);
				double coin = TextTagListener.parseDouble(data.getStringExtra("coin"), 0);

				DepositCall(status, data.getStringExtra("orderId"), coin);
				if (m_simpleExtCallBack != null) {
					m_simpleExtCallBack.callback(1, null, null, null);
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Blanks the page and clears history before destroying, then drops the field and empties the
	 * container; exceptions are swallowed.
	 */
	public void destroy() {
		if (null != m_wv_webView) {
			try {
				m_wv_webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
				m_wv_webView.clearHistory();
				m_wv_webView.destroy();
				m_wv_webView = null;
				m_layout_web.removeAllViews();
			} catch (Exception e) {
			}
		}
	}

	public boolean isCheckHeader(String url) {
		return url.startsWith("http://") || url.startsWith("https://");
	}

	private void DepositCall(int status, String orderId, double amount) {
		// Sends the order ID to native code under the message name recharge_response.
		NativeManager.Singleton().toUnityMessage("recharge_response", orderId);
	}
}
