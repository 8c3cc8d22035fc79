/*
 * Action dialog that lists payment options loaded through AppManager.loadConfigAndHandle and
 * reports the one tapped. The constructor's checkedId decides which option starts marked. When the
 * load succeeds, the list is marked, cached as JSON, and handed to a new PaymentAdapter. Tapping
 * an item passes it to OnSelectPaymentListener, if one is set, and closes the dialog.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.adapter.main.PaymentAdapter;
import com.valsanor.officeedu.app.dialog.base.BaseActionDialog;
import com.valsanor.officeedu.manager.app.AppManager;

import models.PaymentInfoModel;

import java.util.ArrayList;

import max.main.BaseContext;
import max.main.android.opt.BaseRecyclerAdapter;

import utils.CacheHelper;
import utils.JsonHelper;

import api.ApiResult;

public class SelectPaymentActionDialog extends BaseActionDialog {

    Element rv_payments;
    PaymentAdapter paymentAdapter;

    public interface OnSelectPaymentListener{

        void onSelect(PaymentInfoModel model);

    }

    OnSelectPaymentListener onSelectPaymentListener;

    /**
     * Id of the option to mark as checked. A value of 0 means none was chosen, in which case the
     * first loaded option is used.
     */
    int checkedId = 0;

    public SelectPaymentActionDialog(BaseContext mBaseContext,int checkedId) {
        super(mBaseContext);
        this.checkedId = checkedId;
    }

    @Override
    protected int onActionLayout() {
        return R.layout.dialog_select_payment_action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("选择支付方式");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_payments.toRecycleView().setLayoutManager(linearLayoutManager);

        AppManager.create(manager)
                .loadConfigAndHandle((ApiResult apiResult) -> {
                    // On a failed result nothing is shown and no adapter is set, so the list stays
                    // empty.
                    if(apiResult.isSuccess()){


                        ArrayList<PaymentInfoModel> paymentInfoModelArrayList = apiResult.getData(ArrayList.class);

                        if(paymentInfoModelArrayList != null && paymentInfoModelArrayList.size() > 0){

                            // Example: a checkedId of 0 with options whose ids are 7 and 9 becomes
                            // 7, so only the first is marked. A checkedId of 9 marks only the
                            // second, and an id that is not in the list marks none.
                            if(checkedId == 0){
                                checkedId = paymentInfoModelArrayList.get(0).getId();
                            }

                            for (PaymentInfoModel model:paymentInfoModelArrayList){
                                model.setChecked(model.getId() == checkedId);
                            }

                        }

                        // Runs for every successful load, including one with a null or empty list,
                        // and is keyed by this class.
                        CacheHelper.getInstance().put(SelectPaymentActionDialog.class,JsonHelper.getInstance().toJson(paymentInfoModelArrayList));

                        paymentAdapter = new PaymentAdapter(manager);
                        paymentAdapter.setDataSource(paymentInfoModelArrayList);
                        rv_payments.toRecycleView().setAdapter(paymentAdapter);
                        paymentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PaymentInfoModel>() {
                            @Override
                            public void onItemClick(int i, PaymentInfoModel item) {

                                // The listener is read at tap time, so it may be set any time
                                // before an item is tapped.
                                if(onSelectPaymentListener != null)
                                    onSelectPaymentListener.onSelect(item);
                                dismiss();
                            }
                        });

                    }
                });
    }

    public void setOnSelectPaymentListener(OnSelectPaymentListener onSelectPaymentListener) {
        this.onSelectPaymentListener = onSelectPaymentListener;
    }
}
