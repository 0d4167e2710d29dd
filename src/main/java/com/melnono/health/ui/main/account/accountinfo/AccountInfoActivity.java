/*
 * Shows the signed-in user's profile as an editable form, then either saves it or sends it as a
 * request to join a hospital. On start it reads the intent extras and asks the presenter to load
 * the profile, the option dictionary and the city list; the results come back through showUserInfo
 * and showDictionary, which fill the form and the picker lists. Each picker writes its choice both
 * to its view and to the shared userBean, and submitUserInfo builds the request from userBean
 * together with the edit texts. A new avatar goes from the image picker to the cropper, then to
 * onActivityResult, which uploads it, and onUploaded reloads the profile. pushType decides whether
 * saving calls updateUserInfo (0) or applyHospital with hospitalId (any other value).
 */
package com.melnono.health.ui.main.account.accountinfo;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.UserBean;
import com.melnono.health.model.UserInfoDictionary;
import com.melnono.health.ui.listener.ImageSelectCallback;
import com.melnono.health.ui.listener.UploadCallback;
import com.melnono.health.ui.main.account.minehospital.MyHospitalActivity;
import com.melnono.health.util.ImageCropper;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.ImagePicker;
import com.melnono.health.util.RegexValidator;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.util.FileUploader;
import com.melnono.health.widget.datepicker.DataPickerDialogFragment;
import com.melnono.health.widget.datepicker.time.DatePickerDialogFragment;
import com.melnono.health.widget.view.CircleImageView;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view and as the callback for both image selection and upload. Most
 * handlers assume userBean is set, which happens only after the first non-null showUserInfo.
 */
public class AccountInfoActivity extends BaseActivity implements ImageSelectCallback, UploadCallback, AccountInfoView {


    @BindView(R.id.iv_account_picture)
    CircleImageView ivAccountPicture;
    @BindView(R.id.ed_nickname)
    EditText edNickName;
    @BindView(R.id.ed_realname)
    EditText edRealName;
    @BindView(R.id.btn_male)
    FrameLayout btnMale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_nationality)
    TextView tvNation;
    @BindView(R.id.tv_qualification)
    TextView tvQualiFication;
    @BindView(R.id.tv_certificate_type)
    TextView tvCertificateType;
    @BindView(R.id.ed_certificateid)
    EditText edCertigicaateid;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.tv_provinces)
    TextView tvProvinces;
    @BindView(R.id.ed_organization)
    EditText edUnit;
    @BindView(R.id.ed_department)
    EditText edDepartment;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.tv_position_type)
    TextView tvPositionType;
    @BindView(R.id.tv_title_type)
    TextView tvTitle;
    @BindView(R.id.iv_base_yes)
    ImageView ivBaseYes;
    @BindView(R.id.iv_base_no)
    ImageView ivBaseNo;
    @BindView(R.id.bg_title)
    TextView rlTitle;

    /**
     * Picker entries. Gender and province are filled locally in initOptions; the other lists are
     * filled from the server dictionary in showDictionary.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();
    private ArrayList<String> educationOptions = new ArrayList<>();
    private ArrayList<String> certificateOptions = new ArrayList<>();
    private ArrayList<String> nationOptions = new ArrayList<>();
    private ArrayList<String> provinceOptions = new ArrayList<>();
    private ArrayList<String> titleOptions = new ArrayList<>();
    private ArrayList<String> jobOptions = new ArrayList<>();
    private ArrayList<String> positionOptions = new ArrayList<>();


    /**
     * Last chosen position in each list, passed back to the picker so it reopens at the previous
     * choice. They start at 0 and do not reflect values loaded from the profile.
     */
    private int educationIndex = 0;
    private int certificateIndex = 0;
    private int nationIndex = 0;
    private int provinceIndex = 0;
    private int titleIndex = 0;
    private int jobIndex = 0;
    private int positionIndex = 0;

    /**
     * Working copy of the profile. Pickers and the grassroots buttons change it directly, and
     * submitUserInfo reads several fields from it rather than from the views.
     */
    private UserBean userBean;

    private boolean infoChanged = false;
    /**
     * 0 means plain profile editing; 1 or 2 means the form is being used to apply to the hospital
     * named by hospitalId and hospitalName.
     */
    private int pushType = 0;
    private String hospitalId;
    private String hospitalName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountinfo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAccountInfoPresenter();
    }

    /**
     * Separate protected factory so a subclass can supply its own presenter; createPresenter only
     * delegates here.
     */
    protected AccountInfoPresenter createAccountInfoPresenter() {
        return new AccountInfoPresenter(this);
    }


    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3)); //设置通知栏颜色
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);//获取通知栏的高度
        // Gives the bg_title view the status bar's height so it fills the area behind the status
        // bar.
        rlTitle.setHeight(statusBarHeight);
        initOptions();
        // A missing extra falls back to 0, which is plain profile editing.
        pushType = getIntent().getIntExtra("pushType", 0);
        hospitalId = getIntent().getStringExtra("HospitalId");
        hospitalName = getIntent().getStringExtra("hospitalName");


        // All three loads are asynchronous, so the form stays empty and the pickers stay inert
        // until the callbacks arrive.
        if (presenter != null) {
            ((AccountInfoPresenter) presenter).loadUserInfo();
            ((AccountInfoPresenter) presenter).loadUserDictionary();
            ((AccountInfoPresenter) presenter).loadCityList();
        }
    }

    /**
     * Gender order matters: showGenderPicker maps position 0 to gender 1 and position 1 to gender
     * 2.
     */
    private void initOptions() {
        genderOptions.add("男");
        genderOptions.add("女");

        String[] province = getResources().getStringArray(R.array.city_list);
        provinceOptions.addAll(Arrays.asList(province));

    }

    /**
     * Requires a non-null userBean. Each field is written only when the profile has a value, so
     * empty fields keep their layout text. Setting the dark text colour marks a field as filled.
     */
    private void fillUserInfo() {
        if (userBean.avatar == null || TextUtils.isEmpty(userBean.avatar)) {

            ivAccountPicture.setImageResource(R.mipmap.ico_head_lawyer_no);
        } else {
            ImageLoader.loadCenterCrop(TApplication.getInstance(), userBean.avatar, ivAccountPicture);
        }
        if (!TextUtils.isEmpty(userBean.nickname)) edNickName.setText(userBean.nickname);

        if (!TextUtils.isEmpty(userBean.name)) edRealName.setText(userBean.name);

        // Gender 0 is treated as unset; 1 shows male, and any other non-zero value shows female.
        if (userBean.gender != 0) {
            tvMale.setTextColor(getResources().getColor(R.color.text_color_333333));
            if (userBean.gender == 1) {
                tvMale.setText("男");
            } else {
                tvMale.setText("女");
            }
        }
        if (!TextUtils.isEmpty(userBean.age)) {
            tvBirthday.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvBirthday.setText(userBean.age);
        }

        if (!TextUtils.isEmpty(userBean.nation)) {
            tvNation.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvNation.setText(userBean.nation);
        }

        if (!TextUtils.isEmpty(userBean.education)) {
            tvQualiFication.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvQualiFication.setText(userBean.education);
        }
        if (!TextUtils.isEmpty(userBean.idType)) {
            tvCertificateType.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvCertificateType.setText(userBean.idType);
        }
        if (!TextUtils.isEmpty(userBean.idNumber)) edCertigicaateid.setText(userBean.idNumber);

        if (!TextUtils.isEmpty(userBean.email)) edEmail.setText(userBean.email);

        if (!TextUtils.isEmpty(userBean.province)) {
            tvProvinces.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvProvinces.setText(userBean.province);
        }

        if (!TextUtils.isEmpty(userBean.workUnit)) edUnit.setText(userBean.workUnit);

        updateGrassrootsButtons();
        if (!TextUtils.isEmpty(userBean.administrative)) edDepartment.setText(userBean.administrative);

        if (!TextUtils.isEmpty(userBean.occupation)) {
            tvJobType.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvJobType.setText(userBean.occupation);
        }

        if (!TextUtils.isEmpty(userBean.duties)) {
            tvPositionType.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvPositionType.setText(userBean.duties);
        }

        if (!TextUtils.isEmpty(userBean.professionalTitle)) {
            tvTitle.setText(userBean.professionalTitle);
            tvTitle.setTextColor(getResources().getColor(R.color.text_color_333333));
        }

        // myHospitalType 1 or 3 locks the unit field, so the user cannot edit it.
        if (userBean.myHospitalType == 1 || userBean.myHospitalType == 3) {
            edUnit.setEnabled(false);
        }

        // Runs after the unit was filled from the profile, so in both apply modes the unit is
        // replaced by the hospital name from the intent and locked.
        if (pushType == 1 || pushType == 2) {

            edUnit.setText(hospitalName);
            edUnit.setEnabled(false);
        }
    }


    /**
     * Fields edited through pickers (idType, province, occupation, duties, title, nation, age,
     * gender) are read from userBean. Education is the exception: its picker updates only the
     * TextView, so its value is read from the view.
     */
    private void submitUserInfo() {
        String nickname = edNickName.getText().toString().trim();
        String name = edRealName.getText().toString().trim();
        String education = tvQualiFication.getText().toString().trim();
        String id_number = edCertigicaateid.getText().toString().trim();
        String email = edEmail.getText().toString().trim();
        String province = userBean.province;
        String working = edUnit.getText().toString().trim();
        String department = edDepartment.getText().toString().trim();
        String occupation = userBean.occupation;
        String duties = userBean.duties;
        String professionnal_title = userBean.professionalTitle;

        // Checks run in this order, and the first one that fails shows a toast and returns before
        // any request is sent.
        if (TextUtils.isEmpty(name)) {
            showToast("真实姓名不能为空！");
            return;
        }
        if (TextUtils.isEmpty(userBean.idType)) {
            showToast("请选择证件类型！");
            return;
        }
        if (TextUtils.isEmpty(id_number)) {
            showToast("证件号码不能为空！");
            return;
        }

        // Applies only when the displayed certificate type is exactly "护照". In that case the
        // number must also pass RegexValidator.isLicensePlate.
        if (tvCertificateType.getText().toString().equals("护照") && !RegexValidator.isLicensePlate(id_number)) {
            showToast("护照号码格式错误！");
            return;
        }

        if (TextUtils.isEmpty(email)) {
            showToast("邮箱不能为空！");
            return;
        }

        if (TextUtils.isEmpty(province)) {
            showToast("请选择省份！");
            return;
        }

        if (TextUtils.isEmpty(working)) {
            showToast("单位不能为空！");
            return;
        }

        if (TextUtils.isEmpty(department)) {
            showToast("科室不能为空！");
            return;
        }

        // The loading indicator is hidden again in showUpdateResult or showMessage.
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("name", name);
        params.put("gender", userBean.gender);
        params.put("age", userBean.age);
        params.put("nation", userBean.nation);
        params.put("education", education);
        params.put("idType", userBean.idType);
        params.put("idNumber", id_number);
        params.put("email", email);
        params.put("province", userBean.province);
        params.put("workUnit", working);
        params.put("isGrassroots", userBean.isGrassroots);
        params.put("administrative", department);
        params.put("occupation", occupation);
        params.put("duties", duties);
        params.put("professionalTitle", professionnal_title);

        // With pushType 0 the profile is updated. Any other value adds hospitalId to the same map
        // and sends it as a hospital application instead.
        if (presenter != null) {
            if (pushType == 0) {
                ((AccountInfoPresenter) presenter).updateUserInfo(params);
            } else {
                params.put("hospitalId", hospitalId);

                ((AccountInfoPresenter) presenter).applyHospital(params);
            }
        }
    }

    /**
     * Preselects row 0 only for gender 1, so an unset gender (0) opens on row 1.
     */
    private void showGenderPicker() {
        if (genderOptions.size() > 0) {
            int index;
            index = (userBean.gender == 1) ? 0 : 1;
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(genderOptions, index);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    tvMale.setTextColor(getResources().getColor(R.color.text_color_333333));
                    // Stores 1 for the first row and 2 for the second, matching the values
                    // fillUserInfo reads back.
                    if (position == 0) {
                        userBean.gender = 1;
                        tvMale.setText("男");
                    } else {
                        userBean.gender = 2;
                        tvMale.setText("女");
                    }
                }
            });
            dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }

    /**
     * Does nothing until showDictionary has filled educationOptions.
     */
    private void showEducationPicker() {
        if (educationOptions.size() > 0) {
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(educationOptions, educationIndex);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    // Unlike the other pickers, this one does not write to userBean.
                    // submitUserInfo takes education from the TextView text.
                    educationIndex = position;
                    tvQualiFication.setTextColor(getResources().getColor(R.color.text_color_333333));
                    tvQualiFication.setText(educationOptions.get(position));
                }
            });
            dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }

    private void showCertificatePicker() {
        if (certificateOptions.size() > 0) {
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(certificateOptions, certificateIndex);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    certificateIndex = position;
                    tvCertificateType.setTextColor(getResources().getColor(R.color.text_color_333333));
                    tvCertificateType.setText(certificateOptions.get(position));
                    // submitUserInfo checks this value to require a certificate type.
                    userBean.idType = certificateOptions.get(position);
                }
            });
            dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }

    private void showNationPicker() {
        if (nationOptions.size() > 0) {
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(nationOptions, nationIndex);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    nationIndex = position;
                    tvNation.setTextColor(getResources().getColor(R.color.text_color_333333));
                    tvNation.setText(nationOptions.get(position));
                    userBean.nation = nationOptions.get(position);

                }
            });
            dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }

    private void showProvincePicker() {
        if (provinceOptions.size() > 0) {
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(provinceOptions, provinceIndex);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    provinceIndex = position;
                    tvProvinces.setTextColor(getResources().getColor(R.color.text_color_333333));
                    tvProvinces.setText(provinceOptions.get(position));
                    userBean.province = provinceOptions.get(position);
                }
            });
            dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }


    /**
     * Opens a date picker with no preset date.
     */
    private void showBirthdayPicker() {
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
        datePickerDialogFragment.setOnChooseListener(new DatePickerDialogFragment.OnChooseListener() {
            @Override
            public void onChoose(String year, String month, String day) {
                tvBirthday.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvBirthday.setText(year + "-" + month + "-" + day);
                // Joins the three strings exactly as the picker returns them; for example "1990",
                // "5" and "12" give "1990-5-12". The result is sent as the age parameter.
                userBean.age = year + "-" + month + "-" + day;
            }
        });
        datePickerDialogFragment.show(getFragmentManager());
    }

    /**
     * Opens straight away, with no check on how many entries the list holds.
     */
    private void showJobPicker() {
        DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(jobOptions, jobIndex);
        dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
            @Override
            public void onDataPicked(int position) {
                jobIndex = position;
                tvJobType.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvJobType.setText(jobOptions.get(position));
                // submitUserInfo sends this userBean field as occupation.
                userBean.occupation = jobOptions.get(position);
            }
        });
        dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
    }

    private void showPositionPicker() {
        DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(positionOptions, positionIndex);
        dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
            @Override
            public void onDataPicked(int position) {
                positionIndex = position;
                tvPositionType.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvPositionType.setText(positionOptions.get(position));
                // Saved as duties in userBean, which submitUserInfo sends unchanged.
                userBean.duties = positionOptions.get(position);
            }
        });
        dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");

    }

    private void showTitlePicker() {
        DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(titleOptions, titleIndex);
        dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
            @Override
            public void onDataPicked(int position) {
                titleIndex = position;
                tvTitle.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvTitle.setText(titleOptions.get(position));
                // Saved as professionalTitle, which submitUserInfo sends as it stands.
                userBean.professionalTitle = titleOptions.get(position);
            }
        });
        dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
    }

    /**
     * Gives exactly one of the two grassroots images the selected drawable, according to
     * userBean.isGrassroots.
     */
    private void updateGrassrootsButtons() {
        if (userBean.isGrassroots) {
            ivBaseYes.setBackground(getResources().getDrawable(R.mipmap.ic_acount_circle_sel));
            ivBaseNo.setBackground(getResources().getDrawable(R.mipmap.ic_acount_circle));
        } else {
            ivBaseYes.setBackground(getResources().getDrawable(R.mipmap.ic_acount_circle));
            ivBaseNo.setBackground(getResources().getDrawable(R.mipmap.ic_acount_circle_sel));
        }
    }


    @OnClick({R.id.iv_account_picture, R.id.btn_male, R.id.btn_birthday, R.id.btn_nationality,
            R.id.btn_education, R.id.btn_card_type, R.id.btn_province, R.id.btn_job, R.id.btn_title,
            R.id.btn_position, R.id.btn_base_yes, R.id.btn_base_no, R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Saving and the pickers read userBean, which exists only once the profile has loaded.
        if (userBean == null && view.getId() != R.id.iv_back && view.getId() != R.id.iv_account_picture) {
            return;
        }
        // The back button and the avatar work before the profile loads; every other case needs
        // userBean.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                submitUserInfo();
                break;
            case R.id.iv_account_picture:
                // Allows only one image. The selection returns through onImageSelected or
                // onImagesSelected.
                ImagePicker.getInstance()
                        .setMaxCount(1)
                        .setContext(this)
                        .setSelectCallback(this)
                        .show();
                break;
            case R.id.btn_male:
                showGenderPicker();
                break;
            case R.id.btn_birthday:
                showBirthdayPicker();
                break;
            case R.id.btn_nationality:
                showNationPicker();
                break;

            case R.id.btn_education:
                showEducationPicker();
                break;
            case R.id.btn_card_type:
                showCertificatePicker();
                break;
            case R.id.btn_province:
                showProvincePicker();
                break;
            case R.id.btn_job:
                showJobPicker();
                break;
            case R.id.btn_title:
                showTitlePicker();
                break;
            case R.id.btn_position:
                showPositionPicker();
                break;
            // The choice is kept only in userBean and the images until it is saved as
            // isGrassroots.
            case R.id.btn_base_yes:
                userBean.isGrassroots = true;

                infoChanged = true;
                updateGrassrootsButtons();
                break;
            case R.id.btn_base_no:
                userBean.isGrassroots = false;
                infoChanged = true;
                updateGrassrootsButtons();
                break;
        }
    }

    //AccountInfoView
    @Override
    public void showUserInfo(UserBean user) {
        if (user != null) {
            userBean = user;
            fillUserInfo();
        }
    }

    @Override
    public void showApplyResult(BaseCommonBean data) {
        // Broadcasts the login-success action locally so registered receivers can refresh user
        // data, and returns result code 202 to the caller.
        Intent intent_login = new Intent("action.ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent_login);
        setResult(202);
        showToastAndFinish("申请加入医院成功");
        // Only in pushType 2 does the activity also open MyHospitalActivity when it closes.
        if (pushType == 2) {
            navigateTo(MyHospitalActivity.class);
        }
    }

    /**
     * Sends the broadcast even when data is null, but closes the screen only when data is
     * non-null.
     */
    @Override
    public void showUpdateResult(BaseCommonBean data) {

        hideLoading();

        Intent intent_login = new Intent("action.ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent_login);

        if (data != null) {
            showToastAndFinish("保存成功");
        }

    }

    /**
     * Hides the loading indicator here so a failed request does not leave it showing.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        hideLoading();
        showToast(message);
    }

    /**
     * Each list receives the entries' names in server order, so a picker position indexes the same
     * entry.
     */
    @Override
    public void showDictionary(UserInfoDictionary dictionary) {
        if (dictionary.getEducation_background().size() > 0) {
            for (DictionaryBean dictionaryBean : dictionary.getEducation_background()) {
                educationOptions.add(dictionaryBean.getName());
            }
        }
        if (dictionary.getCertification_type().size() > 0) {
            for (DictionaryBean dictionaryBean : dictionary.getCertification_type()) {
                certificateOptions.add(dictionaryBean.getName());
            }
        }
        if (dictionary.getChinese_nation().size() > 0) {
            for (DictionaryBean dictionaryBean : dictionary.getChinese_nation()) {
                nationOptions.add(dictionaryBean.getName());
            }
        }
        //职业类别
        if (dictionary.occupation.size() > 0) {
            for (DictionaryBean dictionaryBean : dictionary.occupation) {
                jobOptions.add(dictionaryBean.getName());
            }
        }
        if (dictionary.duties.size() > 0) {
            for (DictionaryBean dictionaryBean : dictionary.duties) {
                positionOptions.add(dictionaryBean.getName());
            }
        }
        if (dictionary.professional_title.size() > 0) {
            for (DictionaryBean dictionaryBean : dictionary.professional_title) {
                titleOptions.add(dictionaryBean.getName());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only crop results that succeeded. Cancelled crops and other request codes do
        // nothing here.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //crop
            String croppedPath = UCrop.getOutput(data).toString();
            if (croppedPath.contains("file://")) {
                croppedPath = croppedPath.replace("file://", "");
            }
            // Uploads the cropped file, and the result comes back to onUploaded or onUploadFailed.
            FileUploader.getInstance()
                    .setContext(this)
                    .setEnabled(false)
                    .setCallback(this)
                    .addPath(croppedPath);
        }
    }

    /**
     * Crops the chosen image; the crop result arrives in onActivityResult with UCrop.REQUEST_CROP.
     */
    @Override
    public void onImageSelected(String imagePath) {
        ImageCropper.getInstance()
                .setContext(this)
                .crop(imagePath);
    }

    /**
     * The picker allows one image, so only the first path is cropped.
     */
    @Override
    public void onImagesSelected(List<String> imagePaths) {
        String imagePath = imagePaths.get(0);
        ImageCropper.getInstance()
                .setContext(this)
                .crop(imagePath);
    }

    /**
     * Reloads the profile after a successful upload so the new avatar is shown. This replaces
     * userBean with the server copy, so unsaved picker changes are lost.
     */
    @Override
    public void onUploaded(List<String> paths) {
        if (paths.size() > 0) {
            ((AccountInfoPresenter) presenter).loadUserInfo();
        }
    }

    @Override
    public void onUploadFailed(List<String> failedPaths) {

    }

    @Override
    public void showCityList(SelectCityBean data) {

    }
}
