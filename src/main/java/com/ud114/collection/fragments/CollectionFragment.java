/*
 * Runs a four-function calculator for the amount to collect. Digit and point taps build input.
 * Operator taps fold input into total through takeInput and calculate, and '=' or the collect
 * button settle the sum through calculateResult. Each step appends lines to list_lines, which the
 * list shows as a tape, and showDisplay redraws the main display from input, total and operator.
 * Opening and closing the keypad broadcast requests to hide or show the bottom tabs. Collecting
 * passes total as a double extra to CollectionActivity.
 */
package com.ud114.collection.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.CollectionActivity;
import com.ud114.collection.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 收款：计算器输入金额
 * Tapping the amount opens the keypad (the bottom tabs hide); "=" closes it and shows the
 * collect button again.
 */
public class CollectionFragment extends Fragment implements OnClickListener {
	private static final char PLUS = '+', MINUS = '-', MULTIPLY = '×', DIVIDE = '÷';
	/**
	 * The buttons are listed in digit order, so a button's index in this array is the digit it
	 * types, and onClick relies on that.
	 */
	private static final int[] NUMBER_IDS = { R.id.btn_0, R.id.btn_1, R.id.btn_2,
			R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8,
			R.id.btn_9 };
	private Context context;
	private TextView tv_calculator;
	private LinearLayout ll_input;
	private Button btn_collection;
	private ArrayAdapter<String> adapter;
	// 已输入的算式，每项一行
	private List<String> list_lines = new ArrayList<String>();
	// 正在输入的数
	private String input = "";
	// 已算出的结果，未开始计算时为null
	private BigDecimal total = null;
	// 待计算的运算符，无则为0
	private char operator = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_collection, container, false);
		tv_calculator = (TextView) view.findViewById(R.id.tv_calculator);
		tv_calculator.setOnClickListener(this);
		ll_input = (LinearLayout) view.findViewById(R.id.ll_input);
		btn_collection = (Button) view.findViewById(R.id.btn_collection);
		btn_collection.setOnClickListener(this);
		ListView lv_calculator = (ListView) view.findViewById(R.id.lv_goods_list);
		// The adapter reads list_lines itself, so every change to the list is followed by
		// notifyDataSetChanged.
		adapter = new ArrayAdapter<String>(context,
				R.layout.fragment_collection_calculator_items,
				R.id.tv_calculator_item, list_lines);
		lv_calculator.setAdapter(adapter);

		for (int id : NUMBER_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		int[] ids = { R.id.btn_point, R.id.btn_plus, R.id.btn_minus,
				R.id.btn_multiplication, R.id.btn_division, R.id.btn_result,
				R.id.btn_clean, R.id.btn_delete };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		showDisplay();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Leaving the page with the keypad open must bring the tabs back
		if (!isVisibleToUser && ll_input != null
				&& ll_input.getVisibility() == View.VISIBLE) {
			hideKeypad();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		for (int i = 0; i < NUMBER_IDS.length; i++) {
			if (id == NUMBER_IDS[i]) {
				inputNumber(String.valueOf(i));
				return;
			}
		}
		switch (id) {
		case R.id.tv_calculator:
			showKeypad();
			break;
		case R.id.btn_point:
			startNewIfDone();
			// A bare point becomes '0.', and a second point in the same number is ignored, so
			// input stays parseable by BigDecimal.
			if (input.equals("")) {
				input = "0.";
			} else if (!input.contains(".")) {
				input += ".";
			}
			showDisplay();
			break;
		case R.id.btn_plus:
			inputOperator(PLUS);
			break;
		case R.id.btn_minus:
			inputOperator(MINUS);
			break;
		case R.id.btn_multiplication:
			inputOperator(MULTIPLY);
			break;
		case R.id.btn_division:
			inputOperator(DIVIDE);
			break;
		case R.id.btn_result:
			// The keypad closes only when the sum went through. After a division by zero it stays
			// open with the divisor still typed.
			if (calculateResult()) {
				hideKeypad();
			}
			break;
		case R.id.btn_clean:
			input = "";
			total = null;
			operator = 0;
			list_lines.clear();
			adapter.notifyDataSetChanged();
			showDisplay();
			break;
		case R.id.btn_delete:
			if (input.length() > 0) {
				input = input.substring(0, input.length() - 1);
			}
			showDisplay();
			break;
		case R.id.btn_collection:
			if (calculateResult()) {
				// total is still null when nothing was ever entered, and 0 is sent in that case.
				double total_number = total == null ? 0 : total.doubleValue();
				Intent intent = new Intent(context, CollectionActivity.class);
				intent.putExtra("total_number", total_number);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		default:
			break;
		}
	}

	private void inputNumber(String number) {
		startNewIfDone();
		// A lone '0' is replaced, so typing '0' then '5' gives '5' rather than '05'.
		if (input.equals("0")) {
			input = number;
		} else if (input.contains(".") && input.length() - input.indexOf(".") > 2) {
			// 金额最多两位小数
			return;
		} else {
			input += number;
		}
		showDisplay();
	}

	/**
	 * A new number typed after "=" starts a new calculation.
	 */
	private void startNewIfDone() {
		// After '=', operator is 0 and input is empty, so the next number or point drops the old
		// total instead of extending it.
		if (operator == 0 && input.equals("")) {
			total = null;
		}
	}

	private void inputOperator(char op) {
		// A tap is ignored when nothing is typed and there is no total. With only a total, such as
		// '12 +' then '×', the pending operator is simply replaced. A false from takeInput keeps
		// the old operator.
		if ((input.equals("") && total == null) || !takeInput(false)) {
			return;
		}
		operator = op;
		showDisplay();
	}

	/**
	 * 计算待计算的部分；除数为0时返回false
	 */
	private boolean calculateResult() {
		if (!takeInput(true)) {
			return false;
		}
		operator = 0;
		showDisplay();
		return true;
	}

	/**
	 * 把正在输入的数记入算式；with_result时另起一行写结果。除数为0时返回false
	 */
	private boolean takeInput(boolean with_result) {
		if (!input.equals("")) {
			BigDecimal number = new BigDecimal(input);
			// The first number, or one typed after the total was dropped, becomes the total on a
			// line of its own.
			if (operator == 0 || total == null) {
				total = number;
				list_lines.add(format(number));
			} else {
				BigDecimal result = calculate(total, operator, number);
				// On division by zero input is not cleared, so the user can correct the divisor.
				if (result == null) {
					return false;
				}
				// Adding a char to a String concatenates them. With total 12, '+' and input 3.5,
				// this adds '+ 3.5', then '= 15.5' when with_result is set, and total becomes
				// 15.5.
				list_lines.add(operator + " " + format(number));
				if (with_result) {
					list_lines.add("= " + format(result));
				}
				total = result;
			}
			input = "";
			adapter.notifyDataSetChanged();
		}
		return true;
	}

	private BigDecimal calculate(BigDecimal a, char op, BigDecimal b) {
		switch (op) {
		case PLUS:
			return a.add(b);
		case MINUS:
			return a.subtract(b);
		case MULTIPLY:
			// Products and quotients are rounded half up to two places, so 1.25 × 1.25 = 1.5625
			// gives 1.56 and 10 ÷ 3 gives 3.33. Sums and differences stay exact.
			return a.multiply(b).setScale(2, RoundingMode.HALF_UP);
		case DIVIDE:
			if (b.signum() == 0) {
				Toast.makeText(context, "除数不能为0", Toast.LENGTH_SHORT).show();
				return null;
			}
			return a.divide(b, 2, RoundingMode.HALF_UP);
		default:
			return b;
		}
	}

	private String format(BigDecimal number) {
		// The value is rounded to two places, then trailing zeros are stripped. 3.50 shows as 3.5,
		// and 100.00 strips to 1E+2, which toPlainString prints as 100.
		return number.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
				.toPlainString();
	}

	/**
	 * 显示正在输入的数，否则显示结果
	 */
	private void showDisplay() {
		if (!input.equals("")) {
			tv_calculator.setText(input);
		} else if (total != null) {
			// A pending operator is shown after the total, for example '12 +'.
			tv_calculator.setText(operator == 0 ? format(total)
					: format(total) + " " + operator);
		} else {
			tv_calculator.setText("0");
		}
	}

	private void showKeypad() {
		if (ll_input.getVisibility() == View.VISIBLE) {
			return;
		}
		btn_collection.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_col_hide));
		btn_collection.setVisibility(View.GONE);
		ll_input.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_cal_show));
		ll_input.setVisibility(View.VISIBLE);
		context.sendBroadcast(new Intent("com.ud114.collection.HIDE_BOTTOM_TAGS"));
	}

	private void hideKeypad() {
		if (ll_input.getVisibility() != View.VISIBLE) {
			return;
		}
		ll_input.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_cal_hide));
		ll_input.setVisibility(View.GONE);
		btn_collection.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_col_show));
		btn_collection.setVisibility(View.VISIBLE);
		context.sendBroadcast(new Intent("com.ud114.collection.SHOW_BOTTOM_TAGS"));
	}
}
