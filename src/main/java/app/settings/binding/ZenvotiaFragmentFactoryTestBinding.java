/*
 * Abstract holder for the factory-test screen's views. The subclass maps 27 views and passes them
 * in a fixed order. The constructor keeps 19 of them (a title, eleven buttons, two toggles and
 * five labels) in public final fields and drops the other eight. No variables or observable data
 * are declared.
 */
package app.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaFragmentFactoryTestBinding extends ViewDataBinding {

  /**
   * Receives slot 13 (factory_ambient_mode_text) from the subclass; slot 12 goes to the unkept
   * headerText.
   */
  public final TextView titleText;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  /**
   * firstToggle is slot 18 (factory_ambient_setting_button) and secondToggle is slot 19
   * (factory_proximity_setting_button).
   */
  public final ToggleButton firstToggle;

  public final TextView firstLabel;

  /**
   * fifthButton is slot 20 (factory_bluetooth_setting_button) and sixthButton is slot 27
   * (factory_button_main_back), so the ordinal names do not follow slot order.
   */
  public final Button fifthButton;

  public final Button sixthButton;

  public final TextView secondLabel;

  public final Button seventhButton;

  public final Button eighthButton;

  /**
   * thirdLabel is slot 5 and fourthLabel is slot 3, while slot 4 goes to the unkept stateText and
   * slot 2 to extraText.
   */
  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final Button ninthButton;

  public final ToggleButton secondToggle;

  public final Button tenthButton;

  public final TextView fifthLabel;

  public final Button eleventhButton;

  /**
   * headerText, toggleLabel, buttonLabel, stateText, extraText, infoText, extraButton and table
   * are accepted but not kept. Every other argument goes to the field of the same name, so a
   * caller must pass the arguments in exactly this order.
   */
  public ZenvotiaFragmentFactoryTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView titleText,
      Button firstButton, Button secondButton,
      Button thirdButton, Button fourthButton,
      ToggleButton firstToggle, TextView toggleLabel,
      TextView firstLabel, Button fifthButton,
      Button sixthButton, TextView secondLabel, TextView buttonLabel,
      Button seventhButton, Button eighthButton, TextView stateText,
      TextView thirdLabel, TextView extraText,
      TextView fourthLabel, Button ninthButton,
      ToggleButton secondToggle, Button tenthButton, TextView infoText,
      TextView fifthLabel, Button eleventhButton, Button extraButton, TableLayout table) {
    // Once the constructor returns, the unkept arguments leave no reference in this object; only
    // the nineteen fields assigned below hold views.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstToggle = firstToggle;
    this.firstLabel = firstLabel;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.secondLabel = secondLabel;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.ninthButton = ninthButton;
    this.secondToggle = secondToggle;
    this.tenthButton = tenthButton;
    this.fifthLabel = fifthLabel;
    this.eleventhButton = eleventhButton;
  }
}
