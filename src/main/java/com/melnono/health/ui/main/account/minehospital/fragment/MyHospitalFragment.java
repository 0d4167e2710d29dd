/*
 * Shows a hospital's details and the user's role there, lets the user pick an occupation, duties
 * and a professional title from server dictionaries, and sends the user's profile fields back
 * through UserInfoPresenter. newInstance stores a HospitalBean in the arguments. onActivityCreated
 * reads it, fills the views and asks the presenter for the dictionary, whose reply arrives in
 * showDictionary and fills the three option lists and their start indexes. Each picker writes its
 * choice into hospital.userInfo, which saveHospitalInfo reads later, so the bean is the state
 * shared between picking and saving. Save results come back through showUpdateResult or
 * showMessage, and both end the loading indicator.
 */
package com.melnono.health.ui.main.account.minehospital.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.UserInfoDictionary;
import com.melnono.health.ui.main.account.minehospital.presenter.UserInfoPresenter;
import com.melnono.health.ui.main.account.minehospital.view.UserInfoView;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.widget.datepicker.DataPickerDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MyHospitalFragment extends BaseFragment implements UserInfoView {

    /**
     * Shown only when the hospital's myHospitalType is 1 and hidden for any other value.
     */
    @BindView(R.id.rl_status)
    RelativeLayout mRlStatus;
    @BindView(R.id.ivlogo)
    ImageView ivLogo;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_hospital_short_name)
    TextView tvHospitalShortName;
    @BindView(R.id.tv_principals_name)
    TextView tvPrincipalsName;
    @BindView(R.id.ed_administrative)
    EditText edAdministrative;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_duties)
    TextView tvDuties;
    @BindView(R.id.tv_professionaltitle)
    TextView tvProfessionaltitle;

    /**
     * Read from the arguments in onActivityCreated. The pickers and saveHospitalInfo read and
     * write its userInfo, so those paths need it to be set.
     */
    private HospitalBean hospital;

    /**
     * Option names filled by showDictionary in dictionary order; picker positions index into these
     * lists.
     */
    private ArrayList<String> professionalTitles = new ArrayList<>();
    private ArrayList<String> occupations = new ArrayList<>();
    private ArrayList<String> duties = new ArrayList<>();
    /**
     * Selected positions passed to the pickers as their starting item. Each stays 0 until
     * showDictionary finds the user's current value or the user picks one.
     */
    private int professionalTitleIndex = 0;
    private int occupationIndex = 0;
    private int dutiesIndex = 0;

    /**
     * newPresenter is protected, so a subclass can override it to supply its own
     * UserInfoPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Stores the hospital under the key "HospitalBean", the same key onActivityCreated reads back.
     */
    public static MyHospitalFragment newInstance(HospitalBean hospital) {
        Bundle args = new Bundle();
        args.putSerializable("HospitalBean", hospital);
        MyHospitalFragment fragment = new MyHospitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_hospital_base;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            hospital = (HospitalBean) arguments.getSerializable("HospitalBean");
        }

        // Without hospitalInfo no view is filled and each keeps its layout defaults, but the
        // dictionary is still requested afterwards.
        if (hospital != null && hospital.hospitalInfo != null) {
            if (hospital.myHospitalType == 1) {
                mRlStatus.setVisibility(View.VISIBLE);
            } else {
                mRlStatus.setVisibility(View.GONE);
            }
            ImageLoader.loadWithTransformColor(TApplication.getInstance(), hospital.hospitalInfo.logo, 5, ivLogo);
            tvHospitalName.setText(hospital.hospitalInfo.name);
            tvHospitalShortName.setText(hospital.hospitalInfo.abbr);
            tvPrincipalsName.setText(hospital.hospitalInfo.principalsName);

            // An empty value leaves the layout's own text and colour. A set value also switches
            // the text to the 333333 colour, as the pickers do after a choice.
            if (!TextUtils.isEmpty(hospital.userInfo.administrative)) {
                edAdministrative.setText(hospital.userInfo.administrative);
            }
            if (!TextUtils.isEmpty(hospital.userInfo.occupation)) {
                tvOccupation.setText(hospital.userInfo.occupation);
                tvOccupation.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_333333));
            }
            if (!TextUtils.isEmpty(hospital.userInfo.duties)) {
                tvDuties.setText(hospital.userInfo.duties);
                tvDuties.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_333333));
            }
            if (!TextUtils.isEmpty(hospital.userInfo.professionalTitle)) {
                tvProfessionaltitle.setText(hospital.userInfo.professionalTitle);
                tvProfessionaltitle.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_333333));

            }
        }
        //加载字典
        ((UserInfoPresenter) presenter).loadDictionary();


    }

    /**
     * Routes the four buttons: the three picker buttons each open a list dialog, and btn_save
     * submits.
     */
    @OnClick({R.id.btn_occupation, R.id.btn_duties, R.id.btn_professionaltitle, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_occupation:
                showOccupationPicker();
                break;
            case R.id.btn_duties:
                showDutiesPicker();
                break;
            case R.id.btn_professionaltitle:
                showProfessionalTitlePicker();
                break;
            case R.id.btn_save:
                saveHospitalInfo();
                break;
            default:
        }
    }

    /**
     * 保存用户信息
     */
    private void saveHospitalInfo() {
        // Only the administrative value is read from a view. The other three come from
        // hospital.userInfo, where the pickers store each choice, so an unpicked field sends
        // whatever value the bean arrived with.
        String administrative = edAdministrative.getText().toString().trim();
        String occupation = hospital.userInfo.occupation;
        String duties = hospital.userInfo.duties;
        String professionalTitle = hospital.userInfo.professionalTitle;
        // The profile fields are copied back unchanged so that they go out with the four hospital
        // fields in one update.
        HashMap<String, Object> params = new HashMap<>();
        //用户信息
        params.put("nickname", hospital.userInfo.nickname);
        params.put("name", hospital.userInfo.name);
        params.put("gender", hospital.userInfo.gender);
        params.put("age", hospital.userInfo.age);
        params.put("nation", hospital.userInfo.nation);
        params.put("education", hospital.userInfo.education);
        params.put("idType", hospital.userInfo.idType);
        params.put("idNumber", hospital.userInfo.idNumber);
        params.put("email", hospital.userInfo.email);
        params.put("workUnit", hospital.userInfo.workUnit);
        params.put("province", hospital.userInfo.province);
        params.put("isGrassroots", hospital.userInfo.isGrassroots);
        //所属医院信息
        params.put("administrative", administrative);
        params.put("occupation", occupation);
        params.put("duties", duties);
        params.put("professionalTitle", professionalTitle);

        if (presenter != null) {
            ((UserInfoPresenter) presenter).updateUserInfo(params);
        }
        // Loading stays visible until showUpdateResult or showMessage calls dismissLoading.
        showLoading();
    }

    /**
     * 职业选择框
     */
    private void showOccupationPicker() {
        // Opens at occupationIndex, so the dialog starts on the user's current occupation once
        // showDictionary has found it. Example: picking position 2 sets occupationIndex to 2,
        // shows occupations.get(2) in the label and stores the same name in
        // hospital.userInfo.occupation for the next save.
        DataPickerDialogFragment fragment = DataPickerDialogFragment.newInstance(occupations, occupationIndex);
        fragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
            @Override
            public void onDataPicked(int position) {
                occupationIndex = position;
                tvOccupation.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvOccupation.setText(occupations.get(position));
                hospital.userInfo.occupation = occupations.get(position);
            }
        });
        // Uses the activity's framework FragmentManager, and all three pickers share this tag.
        fragment.show(getActivity().getFragmentManager(), "DataPickerDialogFragment");
    }


    /**
     * 职务选择框
     */
    private void showDutiesPicker() {
        // Same flow as the occupation picker, using duties and dutiesIndex.
        DataPickerDialogFragment fragment = DataPickerDialogFragment.newInstance(duties, dutiesIndex);
        fragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
            @Override
            public void onDataPicked(int position) {
                dutiesIndex = position;
                tvDuties.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvDuties.setText(duties.get(position));
                hospital.userInfo.duties = duties.get(position);
            }
        });
        fragment.show(getActivity().getFragmentManager(), "DataPickerDialogFragment");
    }

    /**
     * 职称选择框
     */
    private void showProfessionalTitlePicker() {
        // Same flow as the occupation picker, using professionalTitles and professionalTitleIndex.
        DataPickerDialogFragment fragment = DataPickerDialogFragment.newInstance(professionalTitles, professionalTitleIndex);
        fragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
            @Override
            public void onDataPicked(int position) {
                professionalTitleIndex = position;
                tvProfessionaltitle.setTextColor(getResources().getColor(R.color.text_color_333333));
                tvProfessionaltitle.setText(professionalTitles.get(position));
                hospital.userInfo.professionalTitle = professionalTitles.get(position);
            }
        });
        fragment.show(getActivity().getFragmentManager(), "DataPickerDialogFragment");
    }

    protected UserInfoPresenter newPresenter() {
        return new UserInfoPresenter(this);
    }

    /**
     * Only ends the loading indicator; the message text itself is not displayed.
     */
    @Override
    public void showMessage(String message) {
        dismissLoading();
    }

    /**
     * Each list is appended in dictionary order, and its index is set to the position whose name
     * equals the user's current value; with no match the index keeps its value. Example:
     * occupation names A, B, C with userInfo.occupation "B" give occupations [A, B, C] and
     * occupationIndex 1. An empty dictionary list adds nothing.
     */
    @Override
    public void showDictionary(UserInfoDictionary dictionary) {
        //获取职业、职务、职称列表，并定位当前选中项
        if (dictionary.occupation.size() > 0) {
            int index = 0;
            for (DictionaryBean bean : dictionary.occupation) {
                occupations.add(bean.getName());
                // equals is called on the dictionary name, so a null user value never matches.
                if (bean.getName().equals(hospital.userInfo.occupation)) {
                    occupationIndex = index;
                }
                index++;
            }
        }
        if (dictionary.duties.size() > 0) {
            int index = 0;
            for (DictionaryBean bean : dictionary.duties) {
                duties.add(bean.getName());
                if (bean.getName().equals(hospital.userInfo.duties)) {
                    dutiesIndex = index;
                }
                index++;
            }
        }
        if (dictionary.professional_title.size() > 0) {
            int index = 0;
            for (DictionaryBean bean : dictionary.professional_title) {
                professionalTitles.add(bean.getName());
                if (bean.getName().equals(hospital.userInfo.professionalTitle)) {
                    professionalTitleIndex = index;
                }
                index++;
            }
        }

    }

    @Override
    public void showUpdateResult(BaseCommonBean result) {
        // Called after updateUserInfo succeeds; ends the loading shown by saveHospitalInfo.
        dismissLoading();
        showToast("保存成功");
    }
}
