/*
 * Handler created on the constructing thread's Looper that drives RechargeActivity's screen from
 * worker results. Code 257 fills the two payment radio buttons from payList, and 272 starts the
 * payment route chosen by payId. The other known codes only dismiss the progress indicator.
 * RechargeCheckThread sends 257 or 258 and RechargePayThread sends 272 or 273. Every handled code
 * ends by dismissing progress, so the indicator clears whatever the outcome.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvitra.entity.PayOption;

final class RechargeHandler extends Handler
{

    RechargeHandler(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 257:
            // Only indices 0 and 1 map to radio buttons; entries past the second are read but
            // change nothing.
            for(int i = 0; i < activity.payList.size(); i++)
            {
                // The try sits inside the loop, so a bad entry, such as an element that is not a
                // PayOption, is logged and skipped while later entries still apply.
                try
                {
                    PayOption payOption = (PayOption)activity.payList.get(i);
                    // TextUtils.isEmpty treats null as empty, so an entry with no id leaves its
                    // button as the layout had it.
                    if(i == 0 && !TextUtils.isEmpty(payOption.id))
                    {
                        // A usable first option hides titleBar and the second option's branch
                        // shows it again. With two usable options titleBar ends visible; with only
                        // the first, it ends hidden.
                        activity.wechatRadio.setVisibility(View.VISIBLE);
                        activity.titleBar.setVisibility(View.GONE);
                        activity.wechatRadio.setText(payOption.name);
                        activity.wechatRadio.setTag(payOption.id);
                        // Only a defaultFlag of "1" pre-selects the option and sets payName and
                        // payType. If neither entry is flagged, both fields are left unchanged
                        // here.
                        if("1".equals(payOption.defaultFlag))
                        {
                            activity.wechatRadio.setChecked(true);
                            // Colors are set by hand: the selected option takes R.color.theme and
                            // the other takes R.color.grey.
                            activity.wechatRadio.setTextColor(activity.getResources().getColor(R.color.theme));
                            activity.otherRadio.setTextColor(activity.getResources().getColor(R.color.grey));
                            activity.payName = payOption.name;
                            activity.payType = payOption.id;
                        }
                    } else if(i == 1 && !TextUtils.isEmpty(payOption.id))
                    {
                        activity.titleBar.setVisibility(View.VISIBLE);
                        activity.otherRadio.setVisibility(View.VISIBLE);
                        activity.otherRadio.setText(payOption.name);
                        activity.otherRadio.setTag(payOption.id);
                        if("1".equals(payOption.defaultFlag))
                        {
                            // If both entries carry "1", this later branch wins: the second
                            // option's name and id end in payName and payType, and its color ends
                            // as theme.
                            activity.otherRadio.setChecked(true);
                            activity.wechatRadio.setTextColor(activity.getResources().getColor(R.color.grey));
                            activity.otherRadio.setTextColor(activity.getResources().getColor(R.color.theme));
                            activity.payName = payOption.name;
                            activity.payType = payOption.id;
                        }
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            // Progress is dismissed after the loop, including when payList is empty.
            activity.dismissProgress();
            break;

        case 258:
            // 258 means loadPayMethods returned false, so the radio buttons are left as they were.
            activity.dismissProgress();
            break;

        case 270:
            try
            {
                // doPayAsync gets orderSn as it reads when the message is handled. An exception is
                // logged and progress is still dismissed.
                activity.doPayAsync(activity.orderSn);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            activity.dismissProgress();
            break;

        case 271:
            activity.dismissProgress();
            break;

        case 272:
            try
            {
                // payId selects the route: "2" runs RechargeWxPayTask, and "3" starts
                // RechargeAliPayThread with this handler. Any other value, null included, starts
                // nothing.
                if("2".equals(activity.payId))
                {
                    (new RechargeWxPayTask(activity)).execute(new Void[0]);
                } else if("3".equals(activity.payId))
                {
                    // Only a failure to create or start the thread reaches this catch, which shows
                    // a fixed toast and finishes the activity. Errors inside the thread's own run
                    // happen on that thread and never arrive here.
                    try
                    {
                        (new RechargeAliPayThread(this)).start();
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                        Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
                activity.dismissProgress();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            activity.dismissProgress();
            break;

        case 273:
            // 273 means doPay returned false; the only response here is dismissing progress.
            activity.dismissProgress();
            break;

        default:
            break;
        }
    }

    final RechargeActivity activity;
}
