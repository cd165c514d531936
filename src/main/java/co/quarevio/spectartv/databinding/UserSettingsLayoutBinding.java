/*
 * Holds typed references to the views of the user settings layout, so callers can reach each row
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * methods, which pass the new view tree to bind, or pass an existing tree straight to bind. bind
 * looks up every required child by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name; otherwise it builds one instance whose final fields
 * point into that tree. The root view must be a FrameLayout and is exposed both by getRoot and by
 * a public field.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding stays tied to the one tree it was built from and must be rebuilt whenever a new tree is
 * inflated.
 */
public final class UserSettingsLayoutBinding implements ViewBinding {
  /**
   * The tree root returned by getRoot; bind passes the same cast root here and to
   * userSettingsRootLayout, so the two refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holder fields refer to container layouts, and the plain and Label fields refer to TextViews.
   * Each is looked up separately from the root by its own id, so nothing here checks that a
   * TextView actually sits inside the holder with the matching name.
   */
  @NonNull
  public final ConstraintLayout activateDeviceHolder;

  @NonNull
  public final TextView activeDevice;

  @NonNull
  public final ConstraintLayout activeDeviceListHolder;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout appVersionHolder;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final ConstraintLayout changePinHolder;

  @NonNull
  public final TextView changePinText;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final TextView dateOfBirthLabel;

  @NonNull
  public final ConstraintLayout deleteAccountHolder;

  @NonNull
  public final TextView deleteAccountLabel;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final LinearLayout deviceIdHolder;

  @NonNull
  public final TextView deviceIdLabel;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailHolder;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView maxNumOfDevice;

  @NonNull
  public final LinearLayout maxNumOfDeviceHolder;

  @NonNull
  public final TextView maxNumOfDeviceLabel;

  /**
   * The only SwitchCompat in this binding. If the view carrying this id is of another class, the
   * lookup in bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final SwitchCompat parentalControlSwitch;

  @NonNull
  public final ConstraintLayout parentalControlSwitchHolder;

  @NonNull
  public final TextView parentalControlSwitchLabel;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout phoneNumberHolder;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ConstraintLayout ratingHolder;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ConstraintLayout resetPinHolder;

  @NonNull
  public final TextView resetPinText;

  @NonNull
  public final TextView smartTvActivation;

  @NonNull
  public final TextView subId;

  @NonNull
  public final TextView subIdLabel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userNameHolder;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userPackage;

  @NonNull
  public final LinearLayout userPackageHolder;

  @NonNull
  public final TextView userPackageLabel;

  /**
   * Not found by id: bind fills it with the root view itself cast to FrameLayout, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout userSettingsRootLayout;

  /**
   * Only stores references. Every argument comes from bind, which has already null-checked each
   * looked-up view, so nothing is validated again here.
   */
  private UserSettingsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout activateDeviceHolder, @NonNull TextView activeDevice,
      @NonNull ConstraintLayout activeDeviceListHolder, @NonNull TextView appVersion,
      @NonNull LinearLayout appVersionHolder, @NonNull TextView appVersionLabel,
      @NonNull ConstraintLayout changePinHolder, @NonNull TextView changePinText,
      @NonNull TextView country, @NonNull TextView countryLabel, @NonNull TextView dateOfBirth,
      @NonNull TextView dateOfBirthLabel, @NonNull ConstraintLayout deleteAccountHolder,
      @NonNull TextView deleteAccountLabel, @NonNull TextView deviceId,
      @NonNull LinearLayout deviceIdHolder, @NonNull TextView deviceIdLabel,
      @NonNull TextView email, @NonNull LinearLayout emailHolder, @NonNull TextView emailLabel,
      @NonNull TextView gender, @NonNull TextView genderLabel, @NonNull TextView maxNumOfDevice,
      @NonNull LinearLayout maxNumOfDeviceHolder, @NonNull TextView maxNumOfDeviceLabel,
      @NonNull SwitchCompat parentalControlSwitch,
      @NonNull ConstraintLayout parentalControlSwitchHolder,
      @NonNull TextView parentalControlSwitchLabel, @NonNull TextView phoneNumber,
      @NonNull LinearLayout phoneNumberHolder, @NonNull TextView phoneNumberLabel,
      @NonNull ConstraintLayout ratingHolder, @NonNull TextView ratingText,
      @NonNull ConstraintLayout resetPinHolder, @NonNull TextView resetPinText,
      @NonNull TextView smartTvActivation, @NonNull TextView subId, @NonNull TextView subIdLabel,
      @NonNull TextView userName, @NonNull LinearLayout userNameHolder,
      @NonNull TextView userNameLabel, @NonNull TextView userPackage,
      @NonNull LinearLayout userPackageHolder, @NonNull TextView userPackageLabel,
      @NonNull FrameLayout userSettingsRootLayout) {
    // Arguments are matched by position, and bind passes its locals in this same order. Many
    // parameters share the type TextView, so reordering them without changing the call in bind
    // would compile but silently swap views between fields.
    this.rootView = rootView;
    this.activateDeviceHolder = activateDeviceHolder;
    this.activeDevice = activeDevice;
    this.activeDeviceListHolder = activeDeviceListHolder;
    this.appVersion = appVersion;
    this.appVersionHolder = appVersionHolder;
    this.appVersionLabel = appVersionLabel;
    this.changePinHolder = changePinHolder;
    this.changePinText = changePinText;
    this.country = country;
    this.countryLabel = countryLabel;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthLabel = dateOfBirthLabel;
    this.deleteAccountHolder = deleteAccountHolder;
    this.deleteAccountLabel = deleteAccountLabel;
    this.deviceId = deviceId;
    this.deviceIdHolder = deviceIdHolder;
    this.deviceIdLabel = deviceIdLabel;
    this.email = email;
    this.emailHolder = emailHolder;
    this.emailLabel = emailLabel;
    this.gender = gender;
    this.genderLabel = genderLabel;
    this.maxNumOfDevice = maxNumOfDevice;
    this.maxNumOfDeviceHolder = maxNumOfDeviceHolder;
    this.maxNumOfDeviceLabel = maxNumOfDeviceLabel;
    this.parentalControlSwitch = parentalControlSwitch;
    this.parentalControlSwitchHolder = parentalControlSwitchHolder;
    this.parentalControlSwitchLabel = parentalControlSwitchLabel;
    this.phoneNumber = phoneNumber;
    this.phoneNumberHolder = phoneNumberHolder;
    this.phoneNumberLabel = phoneNumberLabel;
    this.ratingHolder = ratingHolder;
    this.ratingText = ratingText;
    this.resetPinHolder = resetPinHolder;
    this.resetPinText = resetPinText;
    this.smartTvActivation = smartTvActivation;
    this.subId = subId;
    this.subIdLabel = subIdLabel;
    this.userName = userName;
    this.userNameHolder = userNameHolder;
    this.userNameLabel = userNameLabel;
    this.userPackage = userPackage;
    this.userPackageHolder = userPackageHolder;
    this.userPackageLabel = userPackageLabel;
    this.userSettingsRootLayout = userSettingsRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root of the inflated or bound tree, which is the view a caller attaches to a
    // parent or sets as content.
    return rootView;
  }

  @NonNull
  public static UserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to produce layout
    // params from. Use the three-argument form when the view is going into a known parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView is
   * called on null and throws NullPointerException before any binding happens.
   */
  @NonNull
  public static UserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent build layout params from
    // the XML while leaving attachment to the step below. The returned view is therefore always
    // the layout root, never the parent.
    View root = inflater.inflate(R.layout.user_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a FrameLayout and whose descendants carry every required
   * id, whether it came from inflate or from elsewhere.
   */
  @NonNull
  public static UserSettingsLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break jumps
    // past the return; that value names the missing view in the exception.
    int id;
    // Every failed lookup breaks out of this block and skips construction. The success path
    // returns from inside, so control falls out of the block only on a miss.
    missingId: {
      id = R.id.activateDeviceHolder;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The generic result is cast to the declared type on assignment, so a
      // view of the wrong class throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout activateDeviceHolder = ViewBindings.findChildViewById(rootView, id);
      if (activateDeviceHolder == null) {
        break missingId;
      }

      id = R.id.activeDevice;
      TextView activeDevice = ViewBindings.findChildViewById(rootView, id);
      if (activeDevice == null) {
        break missingId;
      }

      id = R.id.activeDeviceListHolder;
      ConstraintLayout activeDeviceListHolder = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceListHolder == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.appVersionHolder;
      LinearLayout appVersionHolder = ViewBindings.findChildViewById(rootView, id);
      if (appVersionHolder == null) {
        break missingId;
      }

      id = R.id.appVersionLabel;
      TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.changePinHolder;
      ConstraintLayout changePinHolder = ViewBindings.findChildViewById(rootView, id);
      if (changePinHolder == null) {
        break missingId;
      }

      id = R.id.changePinText;
      TextView changePinText = ViewBindings.findChildViewById(rootView, id);
      if (changePinText == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and only the first absent id is reported. For example, if
      // both country and email were missing, id would hold R.id.country at the break and the
      // message would name country alone.
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      TextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLabel;
      TextView dateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.deleteAccountHolder;
      ConstraintLayout deleteAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountHolder == null) {
        break missingId;
      }

      id = R.id.deleteAccountLabel;
      TextView deleteAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLabel == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceIdHolder;
      LinearLayout deviceIdHolder = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdHolder == null) {
        break missingId;
      }

      id = R.id.deviceIdLabel;
      TextView deviceIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailHolder;
      LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.maxNumOfDevice;
      TextView maxNumOfDevice = ViewBindings.findChildViewById(rootView, id);
      if (maxNumOfDevice == null) {
        break missingId;
      }

      id = R.id.maxNumOfDeviceHolder;
      LinearLayout maxNumOfDeviceHolder = ViewBindings.findChildViewById(rootView, id);
      if (maxNumOfDeviceHolder == null) {
        break missingId;
      }

      id = R.id.maxNumOfDeviceLabel;
      TextView maxNumOfDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxNumOfDeviceLabel == null) {
        break missingId;
      }

      id = R.id.parentalControlSwitch;
      SwitchCompat parentalControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlSwitch == null) {
        break missingId;
      }

      id = R.id.parentalControlSwitchHolder;
      ConstraintLayout parentalControlSwitchHolder = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlSwitchHolder == null) {
        break missingId;
      }

      id = R.id.parentalControlSwitchLabel;
      TextView parentalControlSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlSwitchLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberHolder;
      LinearLayout phoneNumberHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHolder == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.ratingHolder;
      ConstraintLayout ratingHolder = ViewBindings.findChildViewById(rootView, id);
      if (ratingHolder == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.resetPinHolder;
      ConstraintLayout resetPinHolder = ViewBindings.findChildViewById(rootView, id);
      if (resetPinHolder == null) {
        break missingId;
      }

      id = R.id.resetPinText;
      TextView resetPinText = ViewBindings.findChildViewById(rootView, id);
      if (resetPinText == null) {
        break missingId;
      }

      id = R.id.smartTvActivation;
      TextView smartTvActivation = ViewBindings.findChildViewById(rootView, id);
      if (smartTvActivation == null) {
        break missingId;
      }

      id = R.id.subId;
      TextView subId = ViewBindings.findChildViewById(rootView, id);
      if (subId == null) {
        break missingId;
      }

      id = R.id.subIdLabel;
      TextView subIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (subIdLabel == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNameHolder;
      LinearLayout userNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (userNameHolder == null) {
        break missingId;
      }

      id = R.id.userNameLabel;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.userPackage;
      TextView userPackage = ViewBindings.findChildViewById(rootView, id);
      if (userPackage == null) {
        break missingId;
      }

      id = R.id.userPackageHolder;
      LinearLayout userPackageHolder = ViewBindings.findChildViewById(rootView, id);
      if (userPackageHolder == null) {
        break missingId;
      }

      // This is the last child lookup. Once it passes, every local is non-null, which is what
      // makes the @NonNull annotations on the fields hold.
      id = R.id.userPackageLabel;
      TextView userPackageLabel = ViewBindings.findChildViewById(rootView, id);
      if (userPackageLabel == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly. The cast throws ClassCastException if
      // the layout root is not a FrameLayout, and it runs only after every child lookup has
      // succeeded.
      FrameLayout userSettingsRootLayout = (FrameLayout) rootView;

      return new UserSettingsLayoutBinding((FrameLayout) rootView, activateDeviceHolder,
          activeDevice, activeDeviceListHolder, appVersion, appVersionHolder, appVersionLabel,
          changePinHolder, changePinText, country, countryLabel, dateOfBirth, dateOfBirthLabel,
          deleteAccountHolder, deleteAccountLabel, deviceId, deviceIdHolder, deviceIdLabel, email,
          emailHolder, emailLabel, gender, genderLabel, maxNumOfDevice, maxNumOfDeviceHolder,
          maxNumOfDeviceLabel, parentalControlSwitch, parentalControlSwitchHolder,
          parentalControlSwitchLabel, phoneNumber, phoneNumberHolder, phoneNumberLabel,
          ratingHolder, ratingText, resetPinHolder, resetPinText, smartTvActivation, subId,
          subIdLabel, userName, userNameHolder, userNameLabel, userPackage, userPackageHolder,
          userPackageLabel, userSettingsRootLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, for example one ending in id/country.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled with a NullPointerException whose message is this fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
