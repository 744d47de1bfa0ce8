/*
 * Edits the signed-in user's profile. It reads a PersonalInfo from the starting Intent, fills the
 * form from it, and writes edits back into that same object. The birthday and region pickers write
 * straight into mPersonalInfo through callbacks, while text fields are copied in only when a save
 * passes validation. A new avatar comes from the gallery or camera, is cropped through
 * startActivityForResult and is held as a Bitmap. On save, that bitmap is uploaded first and the
 * profile update is chained from the upload callback; with no new avatar, the update runs
 * directly. onCreate picks one of two layouts from an asset properties file, then runs the init
 * methods in a required order.
 */
package com.yd425.layout.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd425.layout.base.BaseActivity;
import com.yd425.layout.bean.AdressBeans;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.pay.UserInfoUpdateControl;
import com.yd425.layout.pay.HeadUploadControl;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.callback.function.ChoosePhotoFromCallBack;
import com.yd425.layout.callback.function.SelectAddressCallBack;
import com.yd425.layout.callback.function.SelectDataCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.image.loader.ImageLoader;
import com.yd425.layout.image.loader.QueueType;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.FileUtil;
import com.yd425.layout.util.InputValidator;
import com.yd425.layout.util.PhotoUtil;
import com.yd425.layout.util.ScreenUtil;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.widget.CircleImageView;
import com.yd425.layout.widget.plugin.YLEditText;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * 个人信息修改页面
 * 
 */
public class PersonalIofoEditActivity extends BaseActivity implements
		View.OnClickListener {


	/**
	 * 上传头像框架对应的Control对象
	 */
	private HeadUploadControl mUploadHeadControl;
	/**
	 * 相机权限请求码
	 */
	public static final int CAMERA_OK = 1001;

	/**
	 * Target file for the camera or gallery result, replaced on each selectCamera or
	 * selectPickPhoto call.
	 */
	private File file;
	/**
	 * 头像上传成功的URL
	 */
	String headUrl;
	/**
	 * 从本地获取到的头像
	 */
	private Bitmap head;

	private ImageLoader mImageLoader;
	/**
	 * 拍照后照片的保存路径
	 */
	private String takePhotoSavePath;
	/**
	 * 返回按钮
	 */
	private ImageView imgBack;
	/**
	 * 标题
	 */
	private TextView tvTitle;
	/**
	 * 头像
	 */
	private CircleImageView ivHead;
	/**
	 * 点击后可以选择头像的布局
	 */
	private RelativeLayout myHeadLayout;
	/**
	 * 选择生日的布局
	 */
	private LinearLayout birthdayLayout;
	/**
	 * 选择地址的布局
	 */
	private LinearLayout addressLayout;
	/**
	 * 显示生日的文本框
	 */
	TextView tvBirthday;
	/**
	 * 显示地址的文本框
	 */
	TextView tvAddress;
	/**
	 * 输入详细地址
	 */
	private EditText etAddress;
	/**
	 * 编辑联系方式
	 */
	private EditText etPhone;
	/**
	 * 编辑邮箱
	 */
	private EditText etEmail;
	/**
	 * 保存按钮
	 */
	private Button btnSave;

	/**
	 * Profile being edited, taken from the "user_info" Intent extra. Pickers and saveUserInfo
	 * mutate it in place, and this same object is passed to DialogManager after a successful
	 * update.
	 */
	PersonalInfo mPersonalInfo;

	/**
	 * 修改用户信息
	 */
	UserInfoUpdateControl mUpdateUserInfoControl;

	/**
	 * 编辑昵称
	 */
	private EditText etNick;
	/**
	 * 编辑真实姓名
	 */
	private EditText etName;
	/**
	 * 选择日期的CallBack
	 */
	private SelectDataCallBack mSelectDataCallBack;

	/**
	 * 选择地址的CallBack
	 */
	private SelectAddressCallBack mSelectAddressCallBack;

	/**
	 * 从哪里选择照片的CallBack
	 */
	private ChoosePhotoFromCallBack mChoosePhotoFromCallBack;

	/**
	 * 上传头像的回调对象
	 */
	private ActionCallBack uploadHeadCallBack;
	/**
	 * 修改用户信息的回调对象
	 */
	ActionCallBack updateUserInfoCallBack;

	private LinearLayout layoutNick;

	private LinearLayout layoutName;
	private View contentView;

	/**
	 * Builds the five callbacks handed to dialogs and network controls. They read fields only when
	 * invoked, but must exist before initListener makes clicks possible, since onClick passes them
	 * on.
	 */
	private void initCallBack() {

		// 选择日期的回调对象
		mSelectDataCallBack = new SelectDataCallBack() {
			@Override
			public void OnDataPickerBack(String date) {
				tvBirthday.setText(date);
				// The birthday goes into mPersonalInfo at once, so it stays there even if a later
				// save fails validation.
				mPersonalInfo.setBirthday(date);
			}
		};
		// 选择地址的回调对象
		mSelectAddressCallBack = new SelectAddressCallBack() {

			@Override
			public void OnAddressResult(AdressBeans address) {
				// Shown as the three names joined with "-": province P, city C and district D
				// display as "P-C-D", the same format initView uses.
				tvAddress.setText(address.getPname() + "-" + address.getCname()
						+ "-" + address.getDname());
				mPersonalInfo.setCity(address.getCname());
				mPersonalInfo.setCityiId(address.getCid());
				mPersonalInfo.setProvince(address.getPname());
				mPersonalInfo.setZone(address.getDname());
			}
		};
		// 选择头像的回调对象
		mChoosePhotoFromCallBack = new ChoosePhotoFromCallBack() {
			@Override
			public void OnChoosePhotoResult(String result) {
				// "1" picks from the gallery and "2" takes a photo; any other result string is
				// ignored.
				switch (result) {
				case "1":
					selectPickPhoto();
					break;
				case "2":
					// 照相的回调
					// 获取相机权限
					final String[] permissions = { Manifest.permission.CAMERA };
					// With camera permission already held, the camera opens at once; otherwise the
					// answer arrives in onRequestPermissionsResult under CAMERA_OK.
					if (ContextCompat.checkSelfPermission(PersonalIofoEditActivity.this,
							permissions[0]) == PackageManager.PERMISSION_GRANTED) {
						selectCamera();
					} else {
						ActivityCompat.requestPermissions(
								PersonalIofoEditActivity.this, permissions,
								CAMERA_OK);
					}
					break;

				default:
					break;
				}
			}
		};
		// 上传头像的回调
		uploadHeadCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int resultCode, Object resultObject) {
				// Only resultCode 1 goes on to the profile update. Any other code ends the save
				// chain here and closes the progress dialog. The new image URL is stored in mPersonalInfo first, so the update
				// request carries it.
				if (resultCode == 1) {
					// 修改成功
					headUrl = (String) resultObject;
					mPersonalInfo.setImageUrl((String) resultObject);
					// Any earlier update control is cancelled before it is replaced by a new one.
					if (mUpdateUserInfoControl != null) {
						mUpdateUserInfoControl.cancel();
					}
					mUpdateUserInfoControl = new UserInfoUpdateControl(
							PersonalIofoEditActivity.this);
					mUpdateUserInfoControl.updateUserInfo(AccountConfig.getUserInfo()
							.getUserName(), mPersonalInfo,
							updateUserInfoCallBack);
				} else {
					DialogManager.getInstance().dismissLoadingDialog();
				}
			}
		};
		// 修改用户信息的回调对象
		updateUserInfoCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int resultCode, Object obj) {
				// 关闭进度对话框
				DialogManager.getInstance().dismissLoadingDialog();

				// The loading dialog is closed for every result, but only code 1 publishes the
				// profile and closes the screen. On other codes the form stays open, and the edits
				// remain in mPersonalInfo for another try.
				if (resultCode == 1) {
					// 更新了本地用户信息
					DialogManager.getInstance().updatePersonalInfo(mPersonalInfo);
					// 结束修改信息
					finish();
				}
			}
		};
	}

	/**
	 * Must run before initView, which reads mPersonalInfo and loads the avatar through
	 * mImageLoader.
	 */
	private void initData() {
		mImageLoader = ImageLoader.getInstance(3, QueueType.LIFO);
		mPersonalInfo = (PersonalInfo) getIntent().getSerializableExtra("user_info");
	}

	/**
	 * The address picker opens from tvAddress, not addressLayout; onClick matches these views by
	 * getId.
	 */
	private void initListener() {
		imgBack.setOnClickListener(this);
		myHeadLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		tvAddress.setOnClickListener(this);
		btnSave.setOnClickListener(this);
	}

	/**
	 * Set in onCreate before inflation. It selects both the layout and how initView obtains the
	 * nickname and name editors.
	 */
	private boolean isSpecialPackageName = false;

	/**
	 * Looks up views by resource name inside contentView, then fills them from mPersonalInfo.
	 */
	private void initView() {
		imgBack = (ImageView) ResourceFinder.getInstance(this).findView(contentView, "win_back");
		tvTitle = (TextView) ResourceFinder.getInstance(this).findView(contentView,"win_title");
		tvTitle.setText("个人信息");
		imgBack.setVisibility(View.VISIBLE);
		ivHead = (CircleImageView) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_iv_head");

		myHeadLayout = (RelativeLayout) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_rl_my_head");
		addressLayout = (LinearLayout) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_ll_address");

		birthdayLayout = (LinearLayout) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_ll_birthday");
		tvBirthday = (TextView) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_tv_birthday");
		tvAddress = (TextView) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_tv_address");
		etAddress = (EditText) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_et_address");
		etPhone = (EditText) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_et_phone");
		etEmail = (EditText) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_et_email");
		btnSave = (Button) ResourceFinder.getInstance(this).findView(contentView,
				"editInfo_btn_save");
		layoutNick = (LinearLayout) ResourceFinder.getInstance(this).findView(contentView,
				"layout_nick");
		layoutName = (LinearLayout) ResourceFinder.getInstance(this).findView(contentView,
				"layout_xingming");
		// In the alternate layout, the nickname and name editors are built in code and appended to
		// layoutNick and layoutName. Each has zero width with weight 1 to fill the rest of its
		// row, a 30dp right margin and 15dp vertical padding, and holds right-aligned single-line
		// text.
		if (isSpecialPackageName) {
			etNick = new YLEditText(this);
			LinearLayout.LayoutParams nickLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);	
			nickLayoutParams.rightMargin = ScreenUtil
					.dip2px(this, 30);
			etNick.setLayoutParams(nickLayoutParams);
			
			etNick.setBackgroundDrawable(null);
			etNick.setHint("请输入昵称");
			etNick.setPadding(0, ScreenUtil
					.dip2px(this, 15), 0,ScreenUtil
					.dip2px(this, 15));
			etNick.setSingleLine(true);
			etNick.setHintTextColor(android.graphics.Color.parseColor("#737372"));
			etNick.setTextSize(13);
			etNick.setGravity(Gravity.RIGHT);

			
			etName = new YLEditText(this);
			LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			nameLayoutParams.rightMargin = ScreenUtil
					.dip2px(this, 30);
			etName.setLayoutParams(nameLayoutParams);
			etName.setBackgroundDrawable(null);
			etName.setHint("请输入真实姓名");
			etName.setPadding(0, ScreenUtil
					.dip2px(this, 15), 0,ScreenUtil
					.dip2px(this, 15));
			etName.setSingleLine(true);
			etName.setHintTextColor(android.graphics.Color.parseColor("#737372"));
			etName.setTextSize(13);
			etName.setGravity(Gravity.RIGHT);
			
			
			// Logs each looked-up view at error level, so a failed lookup in the alternate layout
			// appears as "null" in the log.
			Log.e("YLSupeSDK:", "contentView:" + contentView);
			Log.e("YLSupeSDK:", "imgBack:" + imgBack);
			Log.e("YLSupeSDK:", "tvTitle:" + tvTitle);
			Log.e("YLSupeSDK:", "ivHead:" + ivHead);
			Log.e("YLSupeSDK:", "myHeadLayout:" + myHeadLayout);
			Log.e("YLSupeSDK:", "addressLayout:" + addressLayout);
			Log.e("YLSupeSDK:", "etNick:" + etNick);
			Log.e("YLSupeSDK:", "birthdayLayout:" + birthdayLayout);
			Log.e("YLSupeSDK:", "tvBirthday:" + tvBirthday);
			Log.e("YLSupeSDK:", "tvAddress:" + tvAddress);
			Log.e("YLSupeSDK:", "etAddress:" + etAddress);
			Log.e("YLSupeSDK:", "etPhone:" + etPhone);
			Log.e("YLSupeSDK:", "etName:" + etName);
			Log.e("YLSupeSDK:", "etEmail:" + etEmail);
			Log.e("YLSupeSDK:", "btnSave:" + btnSave);
			Log.e("YLSupeSDK:", "layoutNick:" + layoutNick);
			Log.e("YLSupeSDK:", "layoutName:" + layoutName);
			Log.e("YLSupeSDK:", "------------------------------");
			Log.e("YLSupeSDK:", "---------            ---------");
			Log.e("YLSupeSDK:", "------------------------------");
			layoutNick.addView(etNick);
			layoutName.addView(etName);
		} else {
			etNick = (EditText) ResourceFinder.getInstance(this).findView(contentView, "editInfo_nicheng");
			etName = (EditText) ResourceFinder.getInstance(this).findView(contentView, "editInfo_xingming");
		}
		
		// 设置头像
		ivHead.setImageDrawable(ResourceFinder.getInstance(this)
				.getDrawable("personal_default_img"));
		// 用咱们的ImageLoader去加载图片
		mImageLoader.loadImage(mPersonalInfo.getImageUrl(), ivHead, true);
		// 设置昵称
		etNick.setText(mPersonalInfo.getUserIName());
		// 设置生日
		String birthday = mPersonalInfo.getBirthday();
		// The default applies only to the displayed text. mPersonalInfo keeps its empty birthday,
		// and the date picker is opened with that empty value.
		if (TextUtils.isEmpty(birthday)) {
			// 未设置生日时显示默认生日
			birthday = "1999-9-9";
		}
		tvBirthday.setText(birthday);
		// 设置详细地址
		etAddress.setText(mPersonalInfo.getAddress());
		// 设置联系方式
		etPhone.setText(mPersonalInfo.getPhone());
		// 设置姓名
		etName.setText(mPersonalInfo.getRealName());
		// 设置邮箱
		etEmail.setText(mPersonalInfo.getEmail());
		// 设置地址

		String province = mPersonalInfo.getProvince();
		String city = mPersonalInfo.getCity();
		String zone = mPersonalInfo.getZone();
		// The joined form is used only when all three parts are non-empty. For example, a missing
		// zone falls back to the getTvAddress text.
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
				|| TextUtils.isEmpty(zone)) {
			tvAddress.setText(mPersonalInfo.getTvAddress());
		} else {
			tvAddress.setText(province + "-" + city + "-" + zone);
		}
	}

	/**
	 * Validates the nickname, real name, phone and email in that order. The first failure shows a
	 * toast and returns before the loading dialog appears and before any text field reaches
	 * mPersonalInfo. The detailed address is not validated.
	 */
	private void saveUserInfo() {

		String nick = etNick.getText().toString();
		String name = etName.getText().toString();
		String phone = etPhone.getText().toString();
		String address = etAddress.getText().toString();
		String email = etEmail.getText().toString();

		if (TextUtils.isEmpty(nick)) {
			ToastUtil.show("昵称不得为空", this);
			return;
		}
		// Only the plain space character is checked, so "a b" is rejected.
		if (nick.indexOf(" ") != -1) {
			ToastUtil.show("昵称不得含有空格", this);
			return;
		}
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show("真实姓名不得为空", this);
			return;
		}
		if (name.indexOf(" ") != -1) {
			ToastUtil.show("真实姓名不得含有空格", this);
			return;
		}

		if (!InputValidator.isPhoneNumber(phone)) {
			ToastUtil.show("请输入正确的手机号", this);
			return;
		}
		if (!InputValidator.isEmail(email)) {
			ToastUtil.show("请输入正确的邮箱地址", this);
			return;
		}
		// 显示进度对话框
		DialogManager.getInstance().showLoadingDialog(this, "保存中...");

		// Reached only after every check passes.
		mPersonalInfo.setUserIName(nick);
		mPersonalInfo.setAddress(address);
		mPersonalInfo.setRealName(name);
		mPersonalInfo.setPhone(phone);
		mPersonalInfo.setEmail(email);
		// 如果没有设置新的头像不去上传头像
		if (head == null) {
			if (mUpdateUserInfoControl != null) {
				mUpdateUserInfoControl.cancel();
			}
			mUpdateUserInfoControl = new UserInfoUpdateControl(this);
			mUpdateUserInfoControl.updateUserInfo(
					AccountConfig.getUserInfo().getUserName(), mPersonalInfo,
					updateUserInfoCallBack);
		} else {
			// 先上传新头像
			if (mUploadHeadControl != null) {
				mUploadHeadControl.cancel();
			}
			mUploadHeadControl = new HeadUploadControl(this);
			mUploadHeadControl.uploadHead(head, uploadHeadCallBack);
		}

	}

	/**
	 * Request codes are 1 for the gallery pick, 2 for the camera and 100 for the crop. Results
	 * other than RESULT_OK are ignored, so head keeps its previous value.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				// 拍摄照片结束后执行此语句
				takePhotoSavePath = PhotoUtil
						.onPhotoFromCamera(this,
								100, takePhotoSavePath,
								200, 200, 1, true);
				break;
			case 1:
				// 选取照片结束后执行此语句
				startActivityForResult(PhotoUtil.getCropIntent(data.getData(),
						takePhotoSavePath, 200,
						200, 200,
						200), 100);
				break;
			case 100:
				// 裁剪成功后执行此语句
				head = PhotoUtil.getLocalImage(new File(takePhotoSavePath), 1000, 1000);
				ivHead.setImageBitmap(head);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(final View v) {

		int id = v.getId();

		// The back icon finishes without setting a result, unlike the back key in onKeyDown.
		if (id == imgBack.getId()) {
			finish();

		} else if (id == myHeadLayout.getId()) {
			// 显示选择头像对话框
			DialogManager.getInstance().showChoosePhotoDialog(this, mChoosePhotoFromCallBack);

		} else if (id == birthdayLayout.getId()) {
			// 显示时间对话框
			DialogManager.getInstance().showDatePickerDialog(this,
					mPersonalInfo.getBirthday(), mSelectDataCallBack);

		} else if (id == tvAddress.getId()) {
			// 显示地址选择对话框
			DialogManager.getInstance().showAddressPickerDialog(this,
					mPersonalInfo.getCityiId(), mSelectAddressCallBack);

		} else if (id == btnSave.getId()) {
			// 保存个人信息
			saveUserInfo();

		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getPackageName();
		// Any failure while reading the file is caught and leaves isSpecialPackageName false, so
		// the default layout is used. That includes a missing WscsPackageName key, where get
		// returns null and toString throws.
		try (InputStream in = getResources().getAssets().open("YLBackDoor.ini")) {
			Properties properties = new Properties();
			properties.load(in);
			// This is a prefix match, so any package name that starts with the configured value
			// selects the alternate layout.
			//指定包名
			isSpecialPackageName = packageName.startsWith(properties.get("WscsPackageName")
					.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isSpecialPackageName) {
			contentView = ResourceFinder.getInstance(this).inflateLayout("yl_activity_personal_info_edit_2");
		} else {
			contentView = ResourceFinder.getInstance(this).inflateLayout("yl_activity_personal_info_edit");
		}
		// initData supplies the model that initView needs. Callbacks are built before listeners,
		// so no click can pass a null callback to a dialog.
		setContentView(contentView);
		initData();
		initView();
		initCallBack();
		initListener();
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending upload or update and frees the avatar bitmap.
		super.onDestroy();
		if (mUploadHeadControl != null) {
			mUploadHeadControl.cancel();
		}
		if (mUpdateUserInfoControl != null) {
			mUpdateUserInfoControl.cancel();
		}

		if (head != null && !head.isRecycled()) {
			head.recycle(); // 回收图片所占的内存
			head = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// The back key sets RESULT_CANCELED, finishes and returns false, which reports the key as
		// not consumed.
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();
			result = false;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// 请求权限回调方法
		switch (requestCode) {
		case CAMERA_OK:
			// An empty grantResults, as when the request is interrupted, is treated as a denial.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 授权成功后打开相机
				DialogManager.getInstance().dismissChoosePhotoDialog();
				selectCamera();

			} else {
				ToastUtil.show("相机权限未开启，请手动打开相机权限",
						this);
			}

			break;
		default:
			break;
		}
	}

	public void selectCamera() {
		// 指定拍照后图片和截图保存的路径
		File dir = FileUtil.getPhotoDir();
		// The name is the current time in milliseconds plus ".jpg", so each call makes a new file
		// in the photo directory. The path is kept for onActivityResult.
		file = new File(dir, System.currentTimeMillis() + ".jpg");
		takePhotoSavePath = file.getAbsolutePath();
		// Request code 2 matches the camera case in onActivityResult.
		PhotoUtil
				.takePhoto(this, 2, file);
	}

	public void selectPickPhoto() {
		// 指定选取图片和截图保存的路径
		File dir = FileUtil.getPhotoDir();
		file = new File(dir, System.currentTimeMillis() + ".jpg");
		takePhotoSavePath = file.getAbsolutePath();
		// Request code 1 matches the gallery case, and the same path later serves as the crop
		// target.
		PhotoUtil
				.pickPhoto(this, 1, file);
	}
}
