/*
 * Runs a search bar whose flow is driven by the field's listeners. A single TextWatcher swaps the
 * clear and voice buttons and reports changed text. Gaining focus opens the bar, shows the
 * keyboard and fills the history list, which is read from the database on first use. A submit goes
 * through onSubmitQuery, which ignores blank text and then consults OnQueryTextListener.
 * closeSearch clears focus under the mClearingFocus flag, and mIsSearchOpen keeps the shown and
 * closed callbacks in step.
 */
package com.sydetor.huijubao.ui.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.hjb.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.manager.GreenDaoManager;
import com.sydetor.huijubao.entity.greenDaoBean.SearchHistoryBean;
import com.sydetor.huijubao.ui.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索栏：返回键、输入框、清空键、（可选）语音键和“搜索”键，下面是搜索历史建议列表。
 * 输入框获得焦点时为“打开”状态并显示历史；提交（键盘搜索键或“搜索”）回调 OnQueryTextListener；
 * 返回键回调 CallBackListener.onCloseCallback()。历史取自 GreenDao（setSearchHistory() 重新读取）。
 */
public class MaterialSearchView extends FrameLayout {

    /** request code of the voice input started by the voice button */
    public static final int REQUEST_VOICE = 9999;

    /**
     * True from the field gaining focus until closeSearch, so onSearchViewShown and
     * onSearchViewClosed fire once per open and once per close.
     */
    private boolean mIsSearchOpen = false;
    /**
     * Raised only around clearFocus in closeSearch, so a focus event caused by that call does not
     * reopen the bar.
     */
    private boolean mClearingFocus = false;
    private boolean mSubmitOnClick = false;
    private boolean mEllipsize = false;
    private boolean mAllowVoiceSearch = false;
    /**
     * The first showSuggestions reads the history from the database once; after that, only
     * setSearchHistory reloads it.
     */
    private boolean mHistoryLoaded = false;
    /**
     * The last text seen by the watcher. onQueryTextChange fires only when the new text differs
     * from it.
     */
    private CharSequence mOldQueryText = "";

    private final EditText mSearchSrcTextView;
    private final ImageView mBackBtn;
    private final ImageView mVoiceBtn;
    private final ImageView mEmptyBtn;
    private final TextView mSearchBtn;
    private final RecyclerView mSuggestionsListView;
    /**
     * Backing list shared with the adapter. It is refilled in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<String> mHistory = new ArrayList<>();
    private final SearchHistoryAdapter mAdapter;

    private OnQueryTextListener mOnQueryChangeListener;
    private SearchViewListener mSearchViewListener;
    private CallBackListener mCallBackListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_material_search, this, true);
        mSearchSrcTextView = (EditText) findViewById(R.id.searchTextView);
        mBackBtn = (ImageView) findViewById(R.id.action_up_btn);
        mVoiceBtn = (ImageView) findViewById(R.id.action_voice_btn);
        mEmptyBtn = (ImageView) findViewById(R.id.action_empty_btn);
        mSearchBtn = (TextView) findViewById(R.id.action_search_btn);
        mSuggestionsListView = (RecyclerView) findViewById(R.id.suggestion_list);

        mBackBtn.setImageResource(R.mipmap.ic_icon_back);
        mVoiceBtn.setImageResource(android.R.drawable.ic_btn_speak_now);
        mEmptyBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);

        mAdapter = new SearchHistoryAdapter(R.layout.item_search_history, mHistory);
        mSuggestionsListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mSuggestionsListView.setAdapter(mAdapter);
        mSuggestionsListView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows get the single-line and ellipsis settings as they attach, so setEllipsize
                // applies to rows attached after the call.
                View text = view.findViewById(R.id.txt_search_history);
                if (text instanceof TextView) {
                    ((TextView) text).setSingleLine(true);
                    ((TextView) text).setEllipsize(mEllipsize ? TextUtils.TruncateAt.END : null);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mHistory directly, which is the same list the adapter
                // shows.
                setQuery(mHistory.get(position), mSubmitOnClick);
            }
        });

        // clearing the field's focus leaves it on this view rather than on the field again
        setFocusable(true);
        setFocusableInTouchMode(true);

        initListeners();
        // Starts from an empty field: the clear button is hidden, and the voice button stays off
        // until setVoiceSearch(true).
        updateButtons("");
    }

    private void initListeners() {
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CallBackListener takes over the back button completely; closeSearch runs only
                // when none is set.
                if (mCallBackListener != null) {
                    mCallBackListener.onCloseCallback();
                } else {
                    closeSearch();
                }
            }
        });
        mEmptyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher, which reports the change and swaps
                // the clear button for the voice button.
                mSearchSrcTextView.setText(null);
            }
        });
        mSearchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitQuery();
            }
        });
        mVoiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceClicked();
            }
        });
        mSearchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter is matched only on ACTION_DOWN, so one hardware key press submits once and
                // not again on release. Returning true keeps the editor from handling the action
                // itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onSubmitQuery();
                    return true;
                }
                return false;
            }
        });
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtons(s);
                // s is the whole new text. TextUtils.equals compares contents, so setting the same
                // text again reports nothing.
                if (mOnQueryChangeListener != null && !TextUtils.equals(s, mOldQueryText)) {
                    mOnQueryChangeListener.onQueryTextChange(s.toString());
                }
                mOldQueryText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchSrcTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does nothing here; the bar closes only through closeSearch.
                if (hasFocus && !mClearingFocus) {
                    showKeyboard(mSearchSrcTextView);
                    showSuggestions();
                    if (!mIsSearchOpen) {
                        mIsSearchOpen = true;
                        if (mSearchViewListener != null) {
                            mSearchViewListener.onSearchViewShown();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the bar is the screen's search field: start in it
        if (!mIsSearchOpen && getVisibility() == VISIBLE) {
            // Requesting focus runs the focus listener, so a visible bar opens with the keyboard
            // and history as soon as it is attached.
            mSearchSrcTextView.requestFocus();
        }
    }

    private void updateButtons(CharSequence text) {
        boolean hasText = !TextUtils.isEmpty(text);
        mEmptyBtn.setVisibility(hasText ? VISIBLE : GONE);
        // The voice button shows only with an empty field and a device activity that handles
        // speech recognition.
        mVoiceBtn.setVisibility(!hasText && isVoiceAvailable() ? VISIBLE : GONE);
    }

    private boolean isVoiceAvailable() {
        // isInEditMode keeps the package query out of layout previews.
        if (!mAllowVoiceSearch || isInEditMode()) {
            return false;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        return !getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private void onVoiceClicked() {
        // Starting for a result needs an Activity context, and with any other context the tap does
        // nothing. The recognised text comes back to that activity's onActivityResult under
        // REQUEST_VOICE.
        if (getContext() instanceof Activity) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_VOICE);
        }
    }

    private void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        // Blank text is not submitted; for example "  " has a trimmed length of 0.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            // With no listener the bar closes after every non-blank submit.
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
            }
        }
    }

    /**
     * Leaves the search field: hides the keyboard and the suggestions (the text stays).
     */
    public void closeSearch() {
        dismissSuggestions();
        // The flag must be raised before clearFocus and lowered after it. The keyboard and list
        // are hidden even when the bar was not open, but the closed callback fires only on a real
        // change from open to closed.
        mClearingFocus = true;
        KeyboardUtils.hideSoftInput(mSearchSrcTextView);
        mSearchSrcTextView.clearFocus();
        mClearingFocus = false;
        if (!mIsSearchOpen) {
            return;
        }
        mIsSearchOpen = false;
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    /**
     * @return true while the search field is being edited
     */
    public boolean isSearchOpen() {
        return mIsSearchOpen;
    }

    /**
     * Sets the text of the search field; with submit it is searched at once.
     */
    public void setQuery(CharSequence query, boolean submit) {
        // setText runs the text watcher, so onQueryTextChange sees the new text before any submit.
        mSearchSrcTextView.setText(query);
        if (query != null) {
            // Moves the cursor to the end of the new text.
            mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
        }
        if (submit && !TextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }

    /**
     * Reloads the search history (newest first) from the database.
     */
    public void setSearchHistory() {
        // Opens a new DAO session and reads the whole table on each call. Rows are added in the
        // reverse of loadAll's order, and empty entries are skipped.
        List<SearchHistoryBean> beans = GreenDaoManager.getInstance().getNewSession()
                .getSearchHistoryBeanDao().loadAll();
        mHistory.clear();
        if (beans != null) {
            for (int i = beans.size() - 1; i >= 0; i--) {
                String history = beans.get(i).getHistory();
                if (!TextUtils.isEmpty(history)) {
                    mHistory.add(history);
                }
            }
        }
        mHistoryLoaded = true;
        mAdapter.notifyDataSetChanged();
        // An empty history hides the list. A non-empty one is shown only by showSuggestions, on
        // focus.
        if (mHistory.isEmpty()) {
            dismissSuggestions();
        }
    }

    private void showSuggestions() {
        if (!mHistoryLoaded) {
            setSearchHistory();
        }
        if (!mHistory.isEmpty()) {
            mSuggestionsListView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the history list.
     */
    public void dismissSuggestions() {
        mSuggestionsListView.setVisibility(GONE);
    }

    /**
     * Cursor drawable of the search field.
     */
    public void setCursorDrawable(int drawable) {
        // From API level Q the cursor is set through the public method. Older levels write
        // TextView's private field by reflection, and any failure there leaves the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mSearchSrcTextView.setTextCursorDrawable(drawable);
        } else {
            try {
                java.lang.reflect.Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(mSearchSrcTextView, drawable);
            } catch (Exception ignored) {
                // the default cursor stays
            }
        }
    }

    /**
     * Long history entries end with "…" instead of wrapping.
     */
    public void setEllipsize(boolean ellipsize) {
        mEllipsize = ellipsize;
    }

    /**
     * true: tapping a history entry searches it at once; false: it only fills the field.
     */
    public void setSubmitOnClick(boolean submit) {
        mSubmitOnClick = submit;
    }

    /**
     * Shows the voice button (when speech input exists on the device).
     */
    public void setVoiceSearch(boolean voiceSearch) {
        mAllowVoiceSearch = voiceSearch;
        // Refreshes the buttons at once, so the voice button appears or hides without waiting for
        // typing.
        updateButtons(mSearchSrcTextView.getText());
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    public void setOnCallBackListener(CallBackListener listener) {
        mCallBackListener = listener;
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a user-forced one.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnQueryTextListener {
        /**
         * @return true if the listener handled the query itself; false also closes the field
         */
        boolean onQueryTextSubmit(String query);

        /**
         * Called with the field's whole text each time it changes to a different value.
         */
        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        /**
         * Fired when focus opens the bar; onSearchViewClosed fires when closeSearch closes it.
         */
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public interface CallBackListener {
        /** the back button of the bar was tapped */
        void onCloseCallback();
    }
}
