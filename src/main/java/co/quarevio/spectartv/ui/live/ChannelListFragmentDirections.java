/*
 * Gives the channel list screen a static factory for each navigation action it can start, each
 * returning a NavDirections value that a NavController can navigate with. The action to the
 * picture-in-picture live player is built by the nested ToPictureInPictureLivePlayer class defined
 * here. Every other factory forwards its arguments unchanged to the same-named method of
 * HomeNavGraphDirections and returns that result. ToPictureInPictureLivePlayer keeps up to four
 * optional string arguments in a map filled by its chained setters, turns them into a Bundle in
 * getArguments and reports a fixed action id.
 */
package co.quarevio.spectartv.ui.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

import java.util.HashMap;

/**
 * Only static members are used; the private constructor keeps the class from being instantiated.
 */
public class ChannelListFragmentDirections {
  private ChannelListFragmentDirections() {
  }

  /**
   * Returns a fresh object with no arguments set; callers add values through its setters before
   * navigating.
   */
  @NonNull
  public static ToPictureInPictureLivePlayer toPictureInPictureLivePlayer() {
    return new ToPictureInPictureLivePlayer();
  }

  /**
   * From here on, each factory returns whatever HomeNavGraphDirections builds, so a change to one
   * of those actions is made there and reaches callers of this class without edits here.
   */
  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer(
      ) {
    return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodDetailsFragment toVodDetailsFragment() {
    return HomeNavGraphDirections.toVodDetailsFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodPlayerFragment toVodPlayerFragment() {
    return HomeNavGraphDirections.toVodPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToLiveTvFragment toLiveTvFragment() {
    return HomeNavGraphDirections.toLiveTvFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToChannelListFragment toChannelListFragment() {
    return HomeNavGraphDirections.toChannelListFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodFragment toVodFragment() {
    return HomeNavGraphDirections.toVodFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPgpFragment toPgpFragment() {
    return HomeNavGraphDirections.toPgpFragment();
  }

  /**
   * The title is passed through as given; this class performs no null check on it.
   */
  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(String title) {
    return HomeNavGraphDirections.toShowAllFragment(title);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  /**
   * channelId may be null and is forwarded as is.
   */
  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
      @Nullable String channelId) {
    return HomeNavGraphDirections.toReminderFragment(channelId);
  }

  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
      EpgProgramme epgProgramme) {
    return HomeNavGraphDirections.toProgramDetails(epgProgramme);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
      @Nullable String data) {
    return HomeNavGraphDirections.toSettingsFragment(data);
  }

  @NonNull
  public static NavDirections globalToActiveDevice() {
    return HomeNavGraphDirections.globalToActiveDevice();
  }

  @NonNull
  public static NavDirections toActivateDevice() {
    return HomeNavGraphDirections.toActivateDevice();
  }

  @NonNull
  public static NavDirections toSubscriptionWebViewFragment() {
    return HomeNavGraphDirections.toSubscriptionWebViewFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      String slug, String voucherSlug) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(slug, voucherSlug);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  /**
   * contentBuyOption is marked NonNull and is forwarded directly to HomeNavGraphDirections.
   */
  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption contentBuyOption) {
    return HomeNavGraphDirections.toVoucherListFragment(contentBuyOption);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardingFragment() {
    return HomeNavGraphDirections.actionGlobalOnBoardingFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
    return HomeNavGraphDirections.actionGlobalToInAppPaymentBottomSheetFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNotificationsFragment() {
    return HomeNavGraphDirections.actionGlobalNotificationsFragment();
  }

  @NonNull
  public static NavDirections toWelcomeSlider() {
    return HomeNavGraphDirections.toWelcomeSlider();
  }

  @NonNull
  public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }

  /**
   * Carries the optional channelId, programId, epgProgramOffset and groupIdFilter values for the
   * action to the picture-in-picture live player.
   */
  public static class ToPictureInPictureLivePlayer implements NavDirections {
    /**
     * Maps each key to a String or null; whether a key is present matters to equals independently
     * of its value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from toPictureInPictureLivePlayer.
     */
    private ToPictureInPictureLivePlayer() {
    }

    /**
     * Returns this for chaining; passing null still marks the key as present.
     */
    @NonNull
    @SuppressWarnings("GrazieInspection")
    public ToPictureInPictureLivePlayer setChannelId(@Nullable String channelId) {
      this.arguments.put("channelId", channelId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"GrazieInspection","unused"})
    public ToPictureInPictureLivePlayer setProgramId(@Nullable String programId) {
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public ToPictureInPictureLivePlayer setEpgProgramOffset(@Nullable String epgProgramOffset) {
      this.arguments.put("epgProgramOffset", epgProgramOffset);
      return this;
    }

    @NonNull
    public ToPictureInPictureLivePlayer setGroupIdFilter(@Nullable String groupIdFilter) {
      this.arguments.put("groupIdFilter", groupIdFilter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call and always writes all four keys, with null for unset
      // ones. For example, calling only setChannelId("5") gives a bundle with channelId "5" and
      // with programId, epgProgramOffset and groupIdFilter present but null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("channelId")) {
        String channelId = (String) arguments.get("channelId");
        __result.putString("channelId", channelId);
      } else {
        __result.putString("channelId", null);
      }
      if (arguments.containsKey("programId")) {
        String programId = (String) arguments.get("programId");
        __result.putString("programId", programId);
      } else {
        __result.putString("programId", null);
      }
      if (arguments.containsKey("epgProgramOffset")) {
        String epgProgramOffset = (String) arguments.get("epgProgramOffset");
        __result.putString("epgProgramOffset", epgProgramOffset);
      } else {
        __result.putString("epgProgramOffset", null);
      }
      if (arguments.containsKey("groupIdFilter")) {
        String groupIdFilter = (String) arguments.get("groupIdFilter");
        __result.putString("groupIdFilter", groupIdFilter);
      } else {
        __result.putString("groupIdFilter", null);
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getChannelId() {
      // Returns null both for an unset key and for an explicitly null value.
      return (String) arguments.get("channelId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getEpgProgramOffset() {
      return (String) arguments.get("epgProgramOffset");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getGroupIdFilter() {
      return (String) arguments.get("groupIdFilter");
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
    public boolean equals(@Nullable Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToPictureInPictureLivePlayer that = (ToPictureInPictureLivePlayer) object;
      // An instance that called setProgramId(null) and one that never set programId differ at the
      // programId presence check, even though both getters return null.
      if (arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
        return false;
      }
      if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
        return false;
      }
      if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
        return false;
      }
      if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
        return false;
      }
      if (arguments.containsKey("epgProgramOffset") != that.arguments.containsKey("epgProgramOffset")) {
        return false;
      }
      if (getEpgProgramOffset() != null ? !getEpgProgramOffset().equals(that.getEpgProgramOffset()) : that.getEpgProgramOffset() != null) {
        return false;
      }
      if (arguments.containsKey("groupIdFilter") != that.arguments.containsKey("groupIdFilter")) {
        return false;
      }
      if (getGroupIdFilter() != null ? !getGroupIdFilter().equals(that.getGroupIdFilter()) : that.getGroupIdFilter() != null) {
        return false;
      }
      // The action id is compared as well, matching the action id term that hashCode adds.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the values and the action id but not key presence, so unequal instances may share a
      // hash, while equal ones always agree.
      int result = 1;
      result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + (getEpgProgramOffset() != null ? getEpgProgramOffset().hashCode() : 0);
      result = 31 * result + (getGroupIdFilter() != null ? getGroupIdFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id, so log output shows which navigation action the values belong to.
      return "ToPictureInPictureLivePlayer(actionId=" + getActionId() + "){"
          + "channelId=" + getChannelId()
          + ", programId=" + getProgramId()
          + ", epgProgramOffset=" + getEpgProgramOffset()
          + ", groupIdFilter=" + getGroupIdFilter()
          + "}";
    }

    /**
     * NavController uses this id to find the action in the navigation graph; it is the resource id
     * to_pictureInPictureLivePlayer.
     */
    @Override
    public int getActionId() {
      return R.id.to_pictureInPictureLivePlayer;
    }
  }
}
