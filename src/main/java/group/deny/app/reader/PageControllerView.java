/*
 * Overlay for a reading screen that slides a top panel, a bottom bar and an add-book button in and
 * out, and opens two format menus above the page. Taps become edits on a shared OptionConfig, each
 * followed by notifyObservers, or become PageCallback calls. onFinishInflate looks up the child
 * views and attaches the listeners, and setSettingBuilder must come after it because it writes
 * into those views. The flags bitmask records which parts are showing. Each hide animation clears
 * its flag first and, when it ends, hides the whole overlay once no flag is left.
 */
package group.deny.app.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.evbetor.app.common.config.FlipAnimation;
import com.sellano.maojiu.app.R;

import group.deny.reader.config.OptionConfig;

import app.util.AndroidUtils;
import app.ui.dimen.DimenUtil;

import app.theme.ThemeLoader;
import app.theme.Theme1;
import app.reader.theme.NightTheme;
import app.reader.theme.ReaderTheme;

import elritix.io.component.widget.RadioGroupLayout;

public class PageControllerView
    extends RelativeLayout
    implements View.OnClickListener, RadioGroupLayout.OnCheckedChangeListener {
  /**
   * Maps the view id of each theme radio button to a theme name. onCheckedChanged uses it forward
   * to load a theme, and setSettingBuilder uses it in reverse to check the button for the current
   * theme.
   */
  public static SparseArray<String> THEME_IDS = new SparseArray<String>() {
    {
      put(R.id.format_menu_theme_1, "theme.1");
      put(R.id.format_menu_theme_2, "theme.2");
      put(R.id.format_menu_theme_3, "theme.3");
      put(R.id.format_menu_theme_4, "theme.4");
      put(R.id.format_menu_theme_5, "theme.5");
    }
  };

  /**
   * Bits OR-ed into flags while a part is shown. A zero flags value lets the hide animations set
   * the whole overlay to GONE.
   */
  public static int FLAG_CONTROLLER = 0x01;
  public static int FLAG_FORMAT_MENU = 0x02;
  public static int FLAG_FONT_MENU = 0x05;

  /**
   * Bitmask of the shown parts. addFlag sets bits and clearFlag removes them, and isFlagsClear
   * tests for zero.
   */
  public int flags = 0;
  public View topPanel;
  public View bottomBar;
  public AppCompatTextView addBookButton;
  public View indexButton;
  public View previousButton;
  public View nextButton;
  public View fontButton;
  public View typesettingButton;
  public AppCompatTextView brightnessButton;
  public AppCompatSeekBar progressSeekBar;
  public AppCompatSeekBar brightnessSeekBar;
  public PageCallback callback;
  public OptionConfig settings;
  /**
   * Turns a theme name from THEME_IDS into a theme object when a theme button is checked.
   */
  public ThemeLoader textLookup = ThemeLoader.INSTANCE;
  public View formatMenu;
  public View fontFormatMenu;
  public RadioGroupLayout themeGroup;
  public RadioGroupLayout flipAnimationGroup;
  public HorizontalScrollView themeScrollView;
  public View lineSpacingNormalButton;
  public View lineSpacingLargeButton;
  public View lineSpacingSmallButton;
  public View fontLargerButton;
  public View fontSmallerButton;
  public CheckedTextView traditionalChineseCheck;
  public TextView fontSizeText;
  public CheckedTextView simplifiedChineseCheck;
  /**
   * Last seek bar position and its maximum, both passed together to the progress callbacks.
   */
  public int progress;
  public int maxProgress;
  /**
   * Id of the view clicked within the last 500 ms, or 0 for none. onClick uses it to drop a
   * repeated tap.
   */
  public int lastClickedId;
  /**
   * When false, the add-book button is shown and animated with the panels. When true, it is left
   * out of both animations.
   */
  public boolean bookAdded;
  public CheckBox systemBrightnessCheck;
  /**
   * Theme remembered when night mode is entered, so that the brightness button can restore it when
   * night mode is left.
   */
  public ReaderTheme pageTurnMode;

  /**
   * Posted by onClick to end the debounce window by resetting lastClickedId.
   */
  public Runnable clearClickRunnable = () -> clearLastClicked();

  public PageControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Reads the config into the controls, so the views from onFinishInflate must already exist. The
   * brightness button is given the look of the mode a tap would switch to: the day look while the
   * night theme is on, and the night look otherwise.
   */
  public void setSettingBuilder(OptionConfig settingBuilder) {
    settings = settingBuilder;
    traditionalChineseCheck.setChecked(settings.getLang() == OptionConfig.LANG.zh_TW);
    if (settings.isNightTheme()) {
      brightnessButton.setText("日间");
      showDayMode();
    } else {
      showNightMode();
    }
    pageTurnMode = settings.getTheme();
    int index = THEME_IDS.indexOfValue(pageTurnMode.getThemeName());
    // indexOfValue gives -1 for an unknown theme name. Clamping it to 0 checks the first entry
    // instead, which is the one with the smallest view id because SparseArray keeps its keys
    // sorted.
    index = Math.max(0, index);
    themeGroup.setChecked(THEME_IDS.keyAt(index));
    themeGroup.scrollToCheckedView(themeScrollView);
    fontSizeText.setText(String.valueOf(settings.getPrimaryFontSize()));

    if (settings.getLang() == OptionConfig.LANG.zh_TW) {
      simplifiedChineseCheck.setChecked(false);
      traditionalChineseCheck.setChecked(true);
    } else {
      simplifiedChineseCheck.setChecked(true);
      traditionalChineseCheck.setChecked(false);
    }
  }

  /**
   * Uses the enum ordinal as a child index, so the children of flipAnimationGroup must be in
   * FlipAnimation order. A child without an id reports -1 (View.NO_ID), and in that case nothing
   * is checked.
   */
  public void setFlipAnimation(FlipAnimation animation) {
    int id = flipAnimationGroup.getChildAt(animation.ordinal()).getId();
    if (id != -1) {
      flipAnimationGroup.setChecked(id);
    }
  }

  private void setFlag(int flag) {
    this.flags = flag;
  }

  private void clearLastClicked() {
    lastClickedId = 0;
  }

  /**
   * Setting the bits and then toggling them clears exactly those bits, whatever their prior state.
   * For example, flags 0b011 cleared with 0b010 becomes 0b011 after the OR and 0b001 after the
   * XOR.
   */
  public final void clearFlag(int flag) {
    this.flags |= flag;
    this.flags ^= flag;
  }

  /**
   * setMax runs before setProgress so the new position is not clamped to the old maximum. The
   * listener sees fromUser as false here, so no progress callback is fired.
   */
  public void setProgressAndMax(int progress, int max) {
    this.maxProgress = max;
    this.progress = progress;
    progressSeekBar.setMax(max);
    progressSeekBar.setProgress(progress);
  }

  public final void addFlag(int flag) {
    this.flags = this.flags | flag;
  }

  public void setBookAdded(boolean bookAdded) {
    this.bookAdded = bookAdded;
  }

  /**
   * Makes the panels visible and then slides them from wherever onLayout or a hide left them. It
   * also sets FLAG_CONTROLLER so a menu closing later does not hide the overlay.
   */
  public void show() {
    setVisibility(VISIBLE);
    bottomBar.setVisibility(VISIBLE);
    topPanel.setVisibility(VISIBLE);
    if (!bookAdded) {
      addBookButton.setVisibility(VISIBLE);
    }
    animateControllerShow();
    AndroidUtils.showSystemUi(getRootView());
  }

  /**
   * Each animator runs from the view's current translation to 0. A show that starts during a hide
   * therefore continues from mid-slide instead of jumping. The panels and the add-book button move
   * together over 300 ms.
   */
  public final void animateControllerShow() {
    addFlag(FLAG_CONTROLLER);
    AnimatorSet set = new AnimatorSet();
    final ObjectAnimator topPanelAnimator =
        ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.getTranslationY(), 0);
    final ObjectAnimator bottomBarAnimator =
        ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0);
    if (!bookAdded) {
      final ObjectAnimator addBookAnimator =
          ObjectAnimator.ofFloat(addBookButton, "translationX", addBookButton.getTranslationX(),
              0);
      set.playTogether(topPanelAnimator, bottomBarAnimator, addBookAnimator);
    } else {
      set.playTogether(topPanelAnimator, bottomBarAnimator);
    }
    set.setDuration(300);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.start();
  }

  /**
   * Slides the menu up from one full height below its resting place. The flag is set before the
   * animation so that a concurrent hide of the controls sees a non-zero flags value and keeps the
   * overlay visible.
   */
  public void showFontFormatMenu() {
    fontFormatMenu.setVisibility(VISIBLE);
    addFlag(FLAG_FONT_MENU);
    final Animator animator =
        ObjectAnimator.ofFloat(fontFormatMenu, "translationY", fontFormatMenu.getHeight(), 0);
    animator.setDuration(300);
    animator.start();
  }

  /**
   * Same slide-up as showFontFormatMenu, but for the format menu and FLAG_FORMAT_MENU.
   */
  public void showFormatMenu() {
    formatMenu.setVisibility(VISIBLE);
    addFlag(FLAG_FORMAT_MENU);
    final Animator animator =
        ObjectAnimator.ofFloat(formatMenu, "translationY", formatMenu.getHeight(), 0);
    animator.setDuration(300);
    animator.start();
  }

  public void setPageIndicator(String progress) {
  }

  /**
   * Handles every button and menu entry wired in onFinishInflate, dispatching on the view id.
   */
  @Override public void onClick(View v) {
    final int id = v.getId();
    // Ignore repeated clicks on the same view within the debounce window.
    if (lastClickedId > 0 && lastClickedId == id) return;

    lastClickedId = id;
    // Ends the debounce after 500 ms. A second tap on the same view inside that window returns at
    // the check above.
    postDelayed(clearClickRunnable, 500);

    if (id == R.id.reader_controller_previous) {
      if (callback != null) {
        callback.onPreviousPage();
      }
    } else if (id == R.id.reader_controller_index) {
      // Starts the 300 ms hide animations and waits the same 300 ms before telling the callback,
      // so the callback runs once the panels have slid away.
      hide();
      if (callback != null) {
        postDelayed(this::notifyCallbackShown, 300);
      }
    } else if (id == R.id.reader_controller_next) {
      if (callback != null) {
        callback.onNextPage();
      }
    } else if (id == R.id.reader_controller_font) {
      // Hides only the panels and not the system UI, then opens the menu. showFormatMenu sets its
      // flag synchronously, before the panel animation ends, so the overlay itself stays visible.
      hideControls(false);
      showFormatMenu();
    } else if (id == R.id.reader_controller_brightness) {
      // Toggles between the night theme and the remembered one. After entering night mode the
      // button shows the day look, offering the way back, and after leaving it shows the night
      // look.
      if (!settings.isNightTheme()) {
        // Remembers the current theme so leaving night mode can restore it. A Theme1 is restored
        // as a fresh instance, not the saved object, and so is a remembered night theme.
        pageTurnMode = settings.getTheme();
        settings.setTheme(new NightTheme());
        showDayMode();
      } else {
        if (pageTurnMode instanceof Theme1 || pageTurnMode instanceof NightTheme) {
          settings.setTheme(new Theme1());
        } else {
          settings.setTheme(pageTurnMode);
        }

        showNightMode();
      }
      settings.notifyObservers();
    } else if (id == R.id.format_menu_font_larger) {
      // The limit check uses the size from before the step, so the tap that disables the larger
      // button still applies its step. For example, with a limit of 60 and a current size of 59,
      // the button is disabled and the new size is 59 plus the pixel value of 2.
      int currentSize = settings.getPrimaryFontSize();
      fontSmallerButton.setEnabled(true);
      if (currentSize + 1 >= DimenUtil.applyDimension(2, 30)) {
        fontLargerButton.setEnabled(false);
      }
      int newFontSize = (int) (currentSize + DimenUtil.toPixels(2.0F));
      fontSizeText.setText(String.valueOf(newFontSize));

      settings.setPrimaryFontSize(newFontSize);
      settings.notifyObservers();
    } else if (id == R.id.format_menu_font_smaller) {
      // Mirror of the larger branch. Once the current size is at or below the lower limit, the
      // smaller button is disabled, but this tap still subtracts one step.
      int currentSize = settings.getPrimaryFontSize();
      fontLargerButton.setEnabled(true);
      if (currentSize <= DimenUtil.applyDimension(2, 14)) {
        fontSmallerButton.setEnabled(false);
      }
      int newFontSize = (int) (currentSize - DimenUtil.toPixels(2.0F));
      fontSizeText.setText(String.valueOf(newFontSize));

      settings.setPrimaryFontSize(newFontSize);
      settings.notifyObservers();
    } else if (id == R.id.format_menu_line_spacing_large) {
      // The three spacing buttons each store a fixed extra line space from
      // DimenUtil.applyDimension and notify observers.
      settings.setLineSpaceExtra(DimenUtil.applyDimension(1, 12));
      settings.notifyObservers();
    } else if (id == R.id.format_menu_line_spacing_normal) {
      settings.setLineSpaceExtra(DimenUtil.applyDimension(1, 8));
      settings.notifyObservers();
    } else if (id == R.id.format_menu_line_spacing_smaller) {
      settings.setLineSpaceExtra(DimenUtil.applyDimension(1, 6));
      settings.notifyObservers();
    } else if (id == R.id.format_menu_font_s) {
      // Only acts when the language actually changes, so tapping the already checked script sends
      // no notification.
      if (settings.getLang() == OptionConfig.LANG.zh_TW) {
        settings.setLang(OptionConfig.LANG.zh_CN);
        simplifiedChineseCheck.setChecked(true);
        traditionalChineseCheck.setChecked(false);
        settings.notifyObservers();
      }
    } else if (id == R.id.format_menu_font_t) {
      if (settings.getLang() == OptionConfig.LANG.zh_CN) {
        settings.setLang(OptionConfig.LANG.zh_TW);
        traditionalChineseCheck.setChecked(true);
        simplifiedChineseCheck.setChecked(false);
        settings.notifyObservers();
      }
    } else if (id == R.id.reader_controller_typesetting) {
      hideControls(false);
      showFontFormatMenu();
    }
  }

  /**
   * Reached through postDelayed from the index branch, which only posts it when callback is not
   * null.
   */
  private void notifyCallbackShown() {
    callback.onControllerShown(this);
  }

  /**
   * Caches every child view the overlay drives and attaches this object as their click or
   * checked-change listener.
   */
  @Override public void onFinishInflate() {
    super.onFinishInflate();

    topPanel = findViewById(R.id.reader_top_panel);
    bottomBar = findViewById(R.id.reader_controller_bottom_bar);
    addBookButton = (AppCompatTextView) findViewById(R.id.reader_action_add);
    indexButton = findViewById(R.id.reader_controller_index);
    previousButton = findViewById(R.id.reader_controller_previous);
    progressSeekBar = (AppCompatSeekBar) findViewById(R.id.reader_controller_progress);
    nextButton = findViewById(R.id.reader_controller_next);
    fontButton = findViewById(R.id.reader_controller_font);
    typesettingButton = findViewById(R.id.reader_controller_typesetting);
    brightnessButton = (AppCompatTextView) findViewById(R.id.reader_controller_brightness);
    formatMenu = findViewById(R.id.format_menu_view);
    fontFormatMenu = findViewById(R.id.font_format_menu_view);
    brightnessSeekBar = (AppCompatSeekBar) findViewById(R.id.reader_controller_brightness_value);
    themeGroup = (RadioGroupLayout) findViewById(R.id.format_menu_theme_group);
    themeScrollView = (HorizontalScrollView) findViewById(R.id.format_menu_theme);
    lineSpacingNormalButton = findViewById(R.id.format_menu_line_spacing_normal);
    lineSpacingLargeButton = findViewById(R.id.format_menu_line_spacing_large);
    lineSpacingSmallButton = findViewById(R.id.format_menu_line_spacing_smaller);
    fontLargerButton = findViewById(R.id.format_menu_font_larger);
    fontSmallerButton = findViewById(R.id.format_menu_font_smaller);
    traditionalChineseCheck = (CheckedTextView) findViewById(R.id.format_menu_font_t);
    simplifiedChineseCheck = (CheckedTextView) findViewById(R.id.format_menu_font_s);
    flipAnimationGroup = (RadioGroupLayout) findViewById(R.id.format_menu_animation_group);
    systemBrightnessCheck = (CheckBox) findViewById(R.id.reader_setting_brightness_system);
    fontSizeText = (TextView) findViewById(R.id.format_menu_font_size);

    indexButton.setOnClickListener(this);
    previousButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    fontButton.setOnClickListener(this);
    typesettingButton.setOnClickListener(this);
    brightnessButton.setOnClickListener(this);

    themeGroup.setOnCheckedChangeListener(this);
    lineSpacingNormalButton.setOnClickListener(this);
    lineSpacingLargeButton.setOnClickListener(this);
    lineSpacingSmallButton.setOnClickListener(this);
    fontLargerButton.setOnClickListener(this);
    fontSmallerButton.setOnClickListener(this);
    traditionalChineseCheck.setOnClickListener(this);
    simplifiedChineseCheck.setOnClickListener(this);

    flipAnimationGroup.setOnCheckedChangeListener(this::onFlipAnimationChecked);

    // Starts in system-brightness mode with the slider disabled and showing the current screen
    // brightness. The checkbox is checked before its listener is attached, so this initial state
    // fires no brightness callback.
    int brightness = AndroidUtils.getScreenBrightness(getContext());
    brightnessSeekBar.setProgress(brightness);
    brightnessSeekBar.setEnabled(false);
    systemBrightnessCheck.setChecked(true);
    systemBrightnessCheck.setOnCheckedChangeListener(this::onSystemBrightnessChanged);

    progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      // Keeps progress current on every move but reports only moves made by the user. Programmatic
      // changes from setProgressAndMax stay silent.
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PageControllerView.this.progress = progress;
        if (callback != null && fromUser) {
          callback.onProgressChanged2(PageControllerView.this.progress, maxProgress);
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      // Reports the final position once the drag ends, using the value tracked in
      // onProgressChanged.
      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (callback != null) {
          callback.onProgressStopped(progress, maxProgress);
        }
      }
    });

    brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // A user-moved slider always reports manual brightness (false) with the slider value.
        if (fromUser && callback != null) {
          callback.onBrightnessChanged(false, progress);
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  /**
   * The slider is enabled only when system brightness is off. The callback receives the new mode
   * together with the slider's current value.
   */
  private void onSystemBrightnessChanged(CompoundButton buttonView, boolean isChecked) {
    brightnessSeekBar.setEnabled(!isChecked);
    callback.onBrightnessChanged(isChecked, brightnessSeekBar.getProgress());
  }

  /**
   * Converts the checked view id back into a child index, the inverse of the lookup in
   * setFlipAnimation.
   */
  private void onFlipAnimationChecked(RadioGroupLayout radioGroup, int checkedIndex) {
    if (callback != null) {
      int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedIndex));

      callback.onFlipAnimationSelected(index);
    }
  }

  /**
   * Whenever the layout changes, parks the panels just off-screen: the top panel above, the bottom
   * bar below and the add-book button to the right. animateControllerShow can then slide them in
   * to translation 0.
   */
  @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (changed) {
      topPanel.setTranslationY(-topPanel.getHeight());
      bottomBar.setTranslationY(bottomBar.getHeight());

      if (!bookAdded) {
        addBookButton.setTranslationX(addBookButton.getMeasuredWidth());
      }
    }
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    super.dispatchTouchEvent(ev);
    // Consume every touch so it does not reach the page underneath.
    return true;
  }

  /**
   * Only an ACTION_UP that no child consumed arrives here, so a tap on the dimmed area outside the
   * panels closes everything.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP) {
      hide();
      return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first to a
   * square from DimenUtil.applyDimension(1, 24).
   */
  public final void showNightMode() {
    brightnessButton.setText("夜间");
    Drawable drawable = getResources().getDrawable(R.drawable.ic_night);
    int size = DimenUtil.applyDimension(1, 24);
    drawable.setBounds(0, 0, size, size);
    brightnessButton.setCompoundDrawables(null, drawable, null, null);
  }

  public final void showDayMode() {
    brightnessButton.setText("日间");
    Drawable drawable = getResources().getDrawable(R.drawable.ic_light);
    int size = DimenUtil.applyDimension(1, 24);
    drawable.setBounds(0, 0, size, size);
    brightnessButton.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Starts all three hide animations together. Each clears its flag at once, so the last one to
   * finish finds flags at zero and sets the overlay to GONE.
   */
  public void hide() {
    hideFormatMenu();
    hideFontFormatMenu();
    hideControls(true);
  }

  public void setCallback(PageCallback callback) {
    this.callback = callback;
  }

  /**
   * Applies the theme mapped from the checked button id. The brightness button is then reset to
   * its night look, offering a switch to night mode.
   */
  @Override public void onCheckedChanged(RadioGroupLayout radioGroup, int checkedIndex) {
    settings.setTheme(textLookup.lookup(THEME_IDS.get(checkedIndex)));
    showNightMode();
    settings.notifyObservers();
  }


  /**
   * The flag is cleared before the animation, so the end check sees this menu as already closed.
   * The menu slides down by its measured height, and on finishing it is set to GONE.
   */
  public void hideFontFormatMenu() {
    clearFlag(FLAG_FONT_MENU);

    final Animator animator =
        ObjectAnimator.ofFloat(fontFormatMenu, "translationY", 0, fontFormatMenu.getMeasuredHeight());
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fontFormatMenu.setVisibility(GONE);
        if (isFlagsClear()) {
          setVisibility(GONE);
          AndroidUtils.hideSystemUi(PageControllerView.this.getRootView());
        }
      }
    });
    animator.setDuration(300);
    animator.start();
  }

  /**
   * Same closing sequence as hideFontFormatMenu, for the format menu and FLAG_FORMAT_MENU.
   */
  public void hideFormatMenu() {
    clearFlag(FLAG_FORMAT_MENU);
    final Animator animator =
        ObjectAnimator.ofFloat(formatMenu, "translationY", 0, formatMenu.getMeasuredHeight());
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        formatMenu.setVisibility(GONE);
        if (isFlagsClear()) {
          setVisibility(GONE);
          AndroidUtils.hideSystemUi(PageControllerView.this.getRootView());
        }
      }
    });
    animator.setDuration(300);
    animator.start();
  }

  /**
   * Slides the panels off-screen from their current translation, the reverse of
   * animateControllerShow. The system UI is hidden at once when asked, while the overlay itself is
   * set to GONE only after the animation and only if no menu flag was set meanwhile.
   */
  public void hideControls(boolean hideSystemUi) {
    AnimatorSet set = new AnimatorSet();
    clearFlag(FLAG_CONTROLLER);
    final ObjectAnimator topPanelAnimator =
        ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.getTranslationY(),
            -topPanel.getMeasuredHeight());
    final ObjectAnimator bottomBarAnimator =
        ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(),
            bottomBar.getMeasuredHeight());
    if (!bookAdded) {
      final ObjectAnimator addBookAnimator =
          ObjectAnimator.ofFloat(addBookButton, "translationX", addBookButton.getTranslationX(),
              addBookButton.getMeasuredWidth());
      set.playTogether(topPanelAnimator, bottomBarAnimator, addBookAnimator);
    } else {
      set.playTogether(topPanelAnimator, bottomBarAnimator);
    }

    set.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        bottomBar.setVisibility(GONE);
        topPanel.setVisibility(GONE);
        if (bookAdded) {
          addBookButton.setVisibility(GONE);
        }
        if (isFlagsClear()) {
          setVisibility(GONE);
        }
      }
    });

    set.setDuration(300);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.start();
    if (hideSystemUi) {
      AndroidUtils.hideSystemUi(getRootView());
    }
  }

  public final boolean isFlagsClear() {
    return flags == 0;
  }

  public boolean hasFlags() {
    return !isFlagsClear();
  }

  /**
   * Receives the reader actions this overlay produces. Every call except onBrightnessChanged from
   * the system-brightness checkbox is guarded by a null check on callback.
   */
  public interface PageCallback {
    void onProgressStopped(int progress, int max);

    void onControllerShown(PageControllerView controllerView);

    void onBrightnessChanged(Boolean systemBrightness, int progress);

    void onProgressChanged2(int progress, int max);

    void onPreviousPage();

    void onFlipAnimationSelected(int selected);

    void onNextPage();
  }
}
