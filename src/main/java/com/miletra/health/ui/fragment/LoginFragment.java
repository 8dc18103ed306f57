/*
 * Login screen fragment that checks both input fields are filled and then posts the credentials to
 * the login API through the application's shared Volley queue. On a success code it stores the
 * returned profile fields with SPUtils, opens MainActivity and finishes the host activity. The
 * @BindView fields are filled by the matching binder when the view is created and are nulled when
 * it is unbound, so they can only be used while the view exists. Clicks on the four clickable
 * views all arrive in onViewClicked, which branches on the view id.
 */
package com.miletra.health.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.LoginBean;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.RegisterActivity;
import com.miletra.health.utils.SPUtils;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment {



	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.bt_login)
	Button btLogin;
	@BindView(R.id.register)
	TextView register;
	@BindView(R.id.forget_password)
	TextView forgetPassword;
	@BindView(R.id.userid)
	EditText userid;
	@BindView(R.id.password)
	EditText password;

	@Override
	protected int provideContentViewId() {
		return R.layout.login_activity;
	}

	@Override
	public void initView(View view) {


	}



	@Override
	protected void loadData() {

	}

	/**
	 * One handler serves all four ids: register opens RegisterActivity, and login validates the
	 * fields before calling sendRequest.
	 */
	@OnClick({R.id.close, R.id.bt_login, R.id.register, R.id.forget_password})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.close:

				break;
			case R.id.bt_login:
				// Each field is only checked for an empty string, so input made only of spaces
				// counts as filled. Either empty field shows a long toast and sends no request.
				if (userid.getText().toString().isEmpty()) {
					Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_LONG).show();
				} else if (password.getText().toString().isEmpty()) {
					Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_LONG).show();
				} else {
					sendRequest();
				}
				break;
			case R.id.register:
				startActivity(new Intent(getContext(), RegisterActivity.class));
				break;
			case R.id.forget_password:
				break;
		}
	}

	private void volley_ImageRequest() {
		final String url = "http://pic20.nipic.com/20120409/9188247_091601398179_2.jpg";

		ImageRequest imgrequest = new ImageRequest(
				url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						close.setImageBitmap(response);
					}
				},
				0, // 图片的宽
				0, // 图片的高
				Bitmap.Config.RGB_565,
				new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						close.setImageResource(R.drawable.host_img1);
					}
				});
		((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(imgrequest);

	}

	/* 登录验证 */
	private void sendRequest() {
		// Uri.encode escapes the typed values so characters such as & or = cannot split the query;
		// for example, a password a&b is sent as a%26b.
		final String url = "https://api.clinic.example/wiki/main.php?m=userApi&a=login_api&username=" + Uri.encode(userid.getText().toString()) + "&passwd=" + Uri.encode(password.getText().toString());
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new
				Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("数据返回", jsonObject.toString());
						try {
							// Only a code that reads as the string 200 counts as success, and any
							// other code shows the server's message. A missing code or message key
							// throws JSONException, which the catch below only logs.
							if (jsonObject.getString("code").equals("200")) {
								Gson gson = new Gson();
								LoginBean loginBean = gson.fromJson(jsonObject.toString(), LoginBean.class);
								Toast.makeText(getContext(), "登录成功", Toast.LENGTH_LONG).show();
								// These keys are read by other screens; PrivateFragment treats a
								// missing userid as not logged in and opens the login screen.
								SPUtils.put(getContext(), "userid", loginBean.getContent().getId());
								SPUtils.put(getContext(), "img", loginBean.getContent().getUserpic());
								SPUtils.put(getContext(), "type", loginBean.getContent().getUsertype());
								SPUtils.put(getContext(), "nikename", loginBean.getContent().getName());
								SPUtils.put(getContext(), "intro", loginBean.getContent().getInfo());
								SPUtils.put(getContext(), "sex", loginBean.getContent().getSex());
								startActivity(new Intent(getContext(), MainActivity.class));
								// Finishing the host activity after starting MainActivity keeps
								// the login screen off the back stack.
								mActivity.finish();
							} else {
								Toast.makeText(getContext(), jsonObject.getString("message").toString(), Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network failures and HTTP error responses arrive here instead of in the response
				// listener.
				Toast.makeText(getContext(), "网络错误，登录失败", Toast.LENGTH_LONG).show();
			}
		});
		((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
	}


}
