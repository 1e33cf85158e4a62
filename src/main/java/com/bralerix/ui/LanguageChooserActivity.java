/*
 * Lists a fixed set of languages. filter rebuilds shown from LANGUAGES, and the adapter binds each
 * Locale, comparing its language with LocaleHolder.instance's to choose between the add and delete
 * icons. Adding a language sets it on LocaleHolder. A confirmed removal sets the device default.
 * Either change rebinds every row, so the old and new current rows both update. Closing the search
 * clears the input, which through the text watcher shows the full list again, and restores the
 * title and the search button.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.heart.love.R;

import java.util.ArrayList;
import java.util.Locale;

import choice.ChoiceDialog;
import clipboard.popup.ActionClickListener;
import holders.ThemeItemViewHolder;
import kotlin.Unit;
import locales.LocaleHolder;

/**
 * The keyboard languages that SuggestionEngine knows. "Add" makes a language the keyboard's; the
 * delete icon of the current one returns to the device's language. The search bar filters the rows.
 */
public final class LanguageChooserActivity extends BaseActivity {
    /**
     * "in" and "iw" are the older codes that Java's Locale has used for Indonesian and Hebrew.
     */
    public static final String[] LANGUAGES = {"en", "in", "es", "pt", "de", "fr", "ru", "tl", "ar", "iw", "fa", "ur"};
    public View titleView;
    public ImageView searchIcon;
    public View searchBar;
    public EditText searchInput;
    /**
     * Adapter positions index into shown, so it is changed only in filter, which then notifies the
     * adapter.
     */
    public final ArrayList<Locale> shown = new ArrayList<>();
    public RecyclerView.Adapter<ThemeItemViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_chooser);
        titleView = findViewById(R.id.language_title);
        searchIcon = findViewById(R.id.language_search_close);
        searchBar = findViewById(R.id.language_search_bar);
        searchInput = findViewById(R.id.language_search_input);
        View search = findViewById(R.id.language_search);
        search.setOnClickListener(new ActionClickListener(this, 1));
        searchIcon.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which calls filter("") and brings back all
            // 12 languages.
            searchInput.setText("");
            searchBar.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            search.setVisibility(View.VISIBLE);
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        adapter = new RecyclerView.Adapter<ThemeItemViewHolder>() {
            @Override
            public ThemeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ThemeItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_language, parent, false));
            }

            @Override
            public void onBindViewHolder(ThemeItemViewHolder holder, int position) {
                Locale locale = shown.get(position);
                // Only the language is compared, so a device default such as en_US still marks the
                // "en" row as current.
                boolean current = locale.getLanguage().equals(LocaleHolder.instance.getLocale().getLanguage());
                holder.titleView.setText(locale.getDisplayName());
                holder.addView.setVisibility(current ? View.GONE : View.VISIBLE);
                holder.deleteView.setVisibility(current ? View.VISIBLE : View.GONE);
                holder.addView.setOnClickListener(v -> {
                    LocaleHolder.instance.setLocale(locale);
                    // Rebinding everything is needed because the previously current row must
                    // switch back to showing its add icon.
                    notifyDataSetChanged();
                });
                holder.deleteView.setOnClickListener(v -> new ChoiceDialog(LanguageChooserActivity.this,
                        getString(R.string.remove_language, locale.getDisplayName()), remove -> {
                    if (remove) {
                        // Returns to the device's locale. If the device language is in the list,
                        // that row becomes the current one, for example "en" on an en_US device.
                        LocaleHolder.instance.setLocale(Locale.getDefault());
                        notifyDataSetChanged();
                    }
                    // ChoiceDialog takes a Kotlin function, so the lambda has to return Unit.
                    return Unit.INSTANCE;
                }).show());
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        RecyclerView list = findViewById(R.id.language_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // filter notifies the adapter, so the first call comes only after the adapter is assigned.
        filter("");
    }

    /** Shows the languages whose name contains text, ignoring case. */
    public void filter(String text) {
        shown.clear();
        for (String language : LANGUAGES) {
            Locale locale = new Locale(language);
            // Names are matched as shown in the device's language, ignoring case; an empty text
            // matches every entry, and "fr" matches "French".
            if (locale.getDisplayName().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                shown.add(locale);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
