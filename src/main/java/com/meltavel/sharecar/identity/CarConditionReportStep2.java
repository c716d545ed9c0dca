/*
 * An Android screen for the second step of a car condition report: the user picks one body part
 * from fifteen labels, takes up to nine photos that are each uploaded at once, adds a remark and
 * submits the report for that part. A part is chosen through onViewClickedCar, which may confirm
 * first and then calls changeBuwei to reset the photo list, highlight the label and set reportId.
 * takeSuccess uploads each photo and inserts the returned URL into listImg, the list shared with
 * the grid adapter. uploadCarReport joins those URLs and sends them with reportId, then clears the
 * state for the next part. The next-step button leads on to step three.
 */
package com.meltavel.sharecar.identity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.BaseTakePhotoActivity;
import com.meltavel.sharecar.adapter.ReportCarAdapter;
import com.valralix.basemodule.base.dialog.ConfirmOrCancelDialogListener;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.base.ImgSelectBean;
import com.valralix.basemodule.network.entitiy.requestbean.UploadResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.AppManager;
import com.valralix.basemodule.utils.BitmapUtils;
import com.valralix.basemodule.utils.UserManger;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

public class CarConditionReportStep2 extends BaseTakePhotoActivity {
	@BindView(R.id.tv_car_top_left)
	TextView tvCarTopLeft;
	@BindView(R.id.tv_car_top_top)
	TextView tvCarTopTop;
	@BindView(R.id.tv_car_top_right)
	TextView tvCarTopRight;
	@BindView(R.id.tv_car_bottom_right)
	TextView tvCarBottomRight;
	@BindView(R.id.tv_car_bottom_left)
	TextView tvCarBottomLeft;
	@BindView(R.id.tv_car_bottom_center_left)
	TextView tvCarBottomCenterLeft;
	@BindView(R.id.tv_car_bottom_center_right)
	TextView tvCarBottomCenterRight;
	@BindView(R.id.tv_car_left_one)
	TextView tvCarLeftOne;
	@BindView(R.id.tv_car_left_two)
	TextView tvCarLeftTwo;
	@BindView(R.id.tv_car_left_three)
	TextView tvCarLeftThree;
	@BindView(R.id.tv_car_left_four)
	TextView tvCarLeftFour;
	@BindView(R.id.tv_car_right_one)
	TextView tvCarRightOne;
	@BindView(R.id.tv_car_right_two)
	TextView tvCarRightTwo;
	@BindView(R.id.tv_car_right_three)
	TextView tvCarRightThree;
	@BindView(R.id.tv_car_right_four)
	TextView tvCarRightFour;
	@BindView(R.id.bt_common_blue)
	Button btCommonBlue;
	@BindView(R.id.bt_common_orange)
	Button btCommonOrange;
	@BindView(R.id.v_top_baseline)
	View vTopBaseline;
	@BindView(R.id.iv_car_body_main_body)
	ImageView ivCarBodyMainBody;
	@BindView(R.id.tv_indentity_step_2)
	TextView tvIndentityStep2;
	@BindView(R.id.v_line_iden_step1)
	View vLineIdenStep1;
	@BindView(R.id.ic_identity_step_face)
	ImageView icIdentityStepFace;
	@BindView(R.id.tv_indentity_step_idcard_message)
	TextView tvIndentityStepIdcardMessage;
	@BindView(R.id.v_line_iden_step2)
	View vLineIdenStep2;
	@BindView(R.id.ic_identity_step_idcard)
	ImageView icIdentityStepIdcard;
	@BindView(R.id.v_bottom_baseline)
	View vBottomBaseline;
	@BindView(R.id.tv_indentity_step_3)
	TextView tvIndentityStep3;
	@BindView(R.id.ic_identity_step_jiashizheng)
	ImageView icIdentityStepJiashizheng;
	@BindView(R.id.et_report2_remark)
	EditText et_report2_remark;
	@BindView(R.id.rv_car_report2_addimg)
	RecyclerView rv_car_report2_addimg;
	/**
	 * The single "add photo" placeholder object; it is re-added after every clear and is always
	 * kept as the last list entry while fewer than nine photos are held.
	 */
	private ImgSelectBean holderImg;
	private ReportCarAdapter carAdapter;
	/**
	 * View id of the highlighted part label; 0 means no part is selected, and a click on the label
	 * already selected is ignored.
	 */
	private int selectingId;
	private int selectIdColor;
	private int unSelectIdColor;
	/**
	 * Id of the label that changeReportUi last highlighted; 0 matches no view.
	 */
	private int reportView = 0;
	/**
	 * Part code sent to the server with the report; 0 means no part has been chosen yet.
	 */
	private int reportId = 0;

	/**
	 * Uploaded photos followed by the placeholder. The same list instance is handed to the
	 * adapter, so each change here needs an adapter notify or setNewData to be shown.
	 */
	private List<ImgSelectBean> listImg = new ArrayList<>();

	@Override
	public void initView() {
		icIdentityStepFace.setImageResource(R.mipmap.ic_identity_now_step_bg);

		holderImg = new ImgSelectBean();
		holderImg.setImgId(R.mipmap.ic_car_add_photo);
		holderImg.setImgName("添加图片");

		listImg.add(holderImg);
		// Three columns, so nine photos fill three full rows.
		rv_car_report2_addimg.setLayoutManager(new GridLayoutManager(this, 3));
		carAdapter = new ReportCarAdapter(R.layout.layout_item_add_img, this, listImg, holderImg);
		rv_car_report2_addimg.setAdapter(carAdapter);

		setTitle("车况上报");

		btCommonBlue.setText("下一步");
		selectIdColor = getResources().getColor(R.color.color_ff0000);
		unSelectIdColor = getResources().getColor(R.color.color_666666);
	}

	@OnClick({R.id.bt_common_blue, R.id.bt_common_orange})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_common_blue:
				showNextStepDialog();
				break;
			case R.id.bt_common_orange:
				uploadCarReport();
				break;
		}
	}

	private void showNextStepDialog() {
		// On confirm, order type 1 must first report the end of its photos to the server; every
		// other type goes straight on to step three.
		showIfContinueAuthDialog("温馨提示", "是否提交完毕？", "取消", "确定", 56, new ConfirmOrCancelDialogListener() {
			@Override
			public void onConfirmButtonPressed() {
				if (UserManger.getInstance().getOrderType() == 1) {
					orderPictureEnd();
				} else {
					startActivity(CarConditionReportStep3.class);
					dismissContinueDialog();
					// Both this screen and step one are closed, so going back from step three
					// skips the earlier report steps.
					finish();
					AppManager.getAppManager().finishActivity(CarConditionReportStep1.class);
				}
			}

			@Override
			public void onCancelButtonPressed() {
				dismissContinueDialog();
			}
		});
	}

	private void orderPictureEnd() {
		// The order id is sent as a string; the id in the reply replaces the stored order id
		// before step three opens.
		NetClient.getInstance().requestorderReportEnd(UserManger.getInstance().getOrderId() + "", this, new ActivityProgressObserver<BaseResponse>(this) {
			@Override
			public void onNext(BaseResponse baseResponse) {
				super.onNext(baseResponse);
				UserManger.getInstance().setOrderId(baseResponse.getId());
				startActivity(CarConditionReportStep3.class);
				dismissContinueDialog();
				finish();
				AppManager.getAppManager().finishActivity(CarConditionReportStep1.class);
			}
		});
	}

	@OnClick({R.id.tv_car_top_left, R.id.tv_car_top_top, R.id.tv_car_top_right, R.id.tv_car_bottom_right,
			R.id.tv_car_bottom_left, R.id.tv_car_bottom_center_left, R.id.tv_car_bottom_center_right, R.id.tv_car_left_one,
			R.id.tv_car_left_two, R.id.tv_car_left_three, R.id.tv_car_left_four, R.id.tv_car_right_one, R.id.tv_car_right_two,
			R.id.tv_car_right_three, R.id.tv_car_right_four})
	public void onViewClickedCar(View view) {
		// Switching part throws away any photos that have not been submitted. The confirm dialog
		// only appears when a part is set and the list holds more than the placeholder; with nine
		// photos the placeholder is gone, so the size of 9 also counts as unsent photos.
		if (view.getId() != selectingId) {
			if (reportId == 0 || listImg.size() == 1) {
				changeBuwei(view.getId());
			} else {
				showIsClearDialog(view.getId());
			}
		}
	}

	private void showIsClearDialog(int viewId) {
		showIfContinueAuthDialog("温馨提示", "有照片未进行提交,是否切换部位？",
				"取消", "切换部位", 50, new ConfirmOrCancelDialogListener() {
					@Override
					public void onConfirmButtonPressed() {
						changeBuwei(viewId);
						dismissContinueDialog();
					}

					@Override
					public void onCancelButtonPressed() {
						dismissContinueDialog();
					}
				});
	}

	/**
	 * Sets the current part: clears the photo list back to the placeholder alone, highlights the
	 * label, and maps the label's view id to its part code. An id that matches no case leaves
	 * reportId unchanged.
	 */
	private void changeBuwei(int id) {
		selectingId = id;
		listImg.clear();
		listImg.add(holderImg);
		carAdapter.setNewData(listImg);

		changeReportUi(id);

		switch (id) {
			case R.id.tv_car_top_top:
				reportId = 4;
				break;
			case R.id.tv_car_top_right:
				reportId = 5;
				break;
			case R.id.tv_car_bottom_right:
				reportId = 10;
				break;
			case R.id.tv_car_bottom_left:
				reportId = 13;
				break;
			case R.id.tv_car_bottom_center_left:
				reportId = 12;
				break;
			case R.id.tv_car_bottom_center_right:
				reportId = 11;
				break;
			case R.id.tv_car_left_one:
				reportId = 17;
				break;
			case R.id.tv_car_left_two:
				reportId = 16;
				break;
			case R.id.tv_car_left_three:
				reportId = 15;
				break;
			case R.id.tv_car_left_four:
				reportId = 14;
				break;
			case R.id.tv_car_right_one:
				reportId = 6;
				break;
			case R.id.tv_car_right_two:
				reportId = 7;
				break;
			case R.id.tv_car_right_three:
				reportId = 8;
				break;
			case R.id.tv_car_right_four:
				reportId = 9;
				break;
			case R.id.tv_car_top_left:
				reportId = 18;
				break;
		}
	}

	/**
	 * Greys out all fifteen labels and then colours only the one whose id is given, so exactly one
	 * label, or none for id 0, stands out.
	 */
	private void changeReportUi(int id) {
		reportView = id;
		tvCarTopLeft.setTextColor(unSelectIdColor);
		tvCarTopTop.setTextColor(unSelectIdColor);
		tvCarTopRight.setTextColor(unSelectIdColor);

		tvCarBottomRight.setTextColor(unSelectIdColor);
		tvCarBottomLeft.setTextColor(unSelectIdColor);
		tvCarBottomCenterLeft.setTextColor(unSelectIdColor);
		tvCarBottomCenterRight.setTextColor(unSelectIdColor);

		tvCarLeftOne.setTextColor(unSelectIdColor);
		tvCarLeftTwo.setTextColor(unSelectIdColor);
		tvCarLeftThree.setTextColor(unSelectIdColor);
		tvCarLeftFour.setTextColor(unSelectIdColor);

		tvCarRightOne.setTextColor(unSelectIdColor);
		tvCarRightTwo.setTextColor(unSelectIdColor);
		tvCarRightThree.setTextColor(unSelectIdColor);
		tvCarRightFour.setTextColor(unSelectIdColor);

		// id 0 (nothing selected) finds no view; the failure is ignored
		try {
			((TextView) findViewById(reportView)).setTextColor(selectIdColor);
		} catch (Exception e) {

		}
	}

	/**
	 * Joins the server URLs of the photos with commas and skips entries with an empty path, such
	 * as the placeholder, which is never given one here. For example, photos at URLs a and b give
	 * "a,b". The remark may be empty, but a chosen part needs at least one photo.
	 */
	private void uploadCarReport() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < listImg.size(); i++) {
			ImgSelectBean bean = listImg.get(i);
			if (!TextUtils.isEmpty(bean.getImgPth())) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(bean.getImgPth());
			}
		}
		String remark = et_report2_remark.getText().toString();
		String imgString = sb.toString();
		Log.e(TAG, "uploadCarReport:  --- " + imgString + "-----" + remark);
		if (reportId != 0 && TextUtils.isEmpty(imgString)) {
			if (TextUtils.isEmpty(remark)) {
				showToast("请上传车况照片，并输入描详情，谢谢~");
			} else {
				showToast("请上传车况照片,谢谢~");
			}
		} else {
			// This branch is also taken when no part is chosen and there are no photos, so the
			// missing part is checked here before any request is made.
			if (reportId == 0) {
				showToast("请选择车身位置~");
				return;
			}
			NetClient.getInstance().requestCarReport(UserManger.getInstance().getOrderId(), UserManger.getInstance().getCarId(), UserManger.getInstance().getOrderType(),
					reportId, imgString, remark, this, new ActivityProgressObserver<CarPaiResponse>(this) {
						@Override
						public void onNext(CarPaiResponse carPaiResponse) {
							// After a successful submit the remark, part, highlight and photos are
							// all reset, so the next part starts empty and no unsent-photos prompt
							// appears.
							super.onNext(carPaiResponse);
							showToast("提交成功");
							et_report2_remark.setText("");
							reportId = 0;
							selectingId = 0;
							changeReportUi(0);
							listImg.clear();
							listImg.add(holderImg);
							carAdapter.setNewData(listImg);
						}

						@Override
						public void onError(ApiException e) {
							super.onError(e);
						}
					});
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Connects the annotated view fields and click handlers to the views of this activity's
		// layout.
		ButterKnife.bind(this);
	}

	@Override
	public int bindLayout() {
		return R.layout.layout_activity_car_condition_report2;
	}

	@Override
	public void initData() {

	}

	/**
	 * Opens camera capture into the URI from getImgUri; the TakePhoto library then reports back
	 * through takeSuccess, takeFail or takeCancel.
	 */
	public void startTakePhoto() {
		getTakePhoto().onPickFromCapture(getImgUri());
	}


	@Override
	public void takeSuccess(TResult result) {
		if (result != null && result.getImage() != null) {
			// The compressed image file is read, encoded as Base64 and uploaded; only the URL
			// returned by the server is later sent with the report.
			String bitmap64 = BitmapUtils.bitmapToBase64(BitmapUtils.getBitmap(result.getImage().getCompressPath()));
			UploadResponse response = new UploadResponse();
			response.setBase64String(bitmap64);
			NetClient.getInstance().requestUpload(response, this, new ActivityProgressObserver<UploadResponse>(this) {
				@Override
				public void onNext(UploadResponse uploadResponse) {
					super.onNext(uploadResponse);
					ImgSelectBean bean = new ImgSelectBean();
					bean.setImgPth(uploadResponse.getImgUrl());
					// The bean keeps both the server URL, used for submission, and the local
					// compressed path.
					bean.setImgUri(result.getImage().getCompressPath());
					// Inserting at size minus one keeps the placeholder last. Starting from the
					// placeholder alone (size 1), the first photo goes to index 0, the size
					// becomes 2, and the else branch notifies an insert at index 0.
					listImg.add(listImg.size() - 1, bean);
					Log.e(TAG, "onNext: === " + listImg.size());
					// once nine photos are in, the trailing "add" placeholder is dropped and its
					// slot now shows the new photo
					if (listImg.size() == 10) {
						listImg.remove(listImg.size() - 1);
						carAdapter.notifyItemChanged(listImg.size() - 1);
					} else {
						carAdapter.notifyItemInserted(listImg.size() - 2);
					}
				}
			});
		}
	}

	@Override
	public void takeFail(TResult result, String msg) {

	}

	@Override
	public void takeCancel() {

	}

	@Override
	public void onBackPressed() {
		// Only asks for confirmation before leaving; the default back handling is not called here.
		showIfContinueAuthDialog("温馨提示", "确认返回上一步？", "退出", "继续");
	}
}
