package com.zenraria.zeninventory.ActivityHome.notifications;

import androidx.lifecycle.ViewModel;

/**
 * DocumentListFragment's view model; the fragment declares it but keeps no state in it.
 */
public class NotificationsViewModel extends ViewModel {
}
