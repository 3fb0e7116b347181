package com.bralavel.haryanapradeshgk.helper;

import com.bralavel.haryanapradeshgk.modal.Item;

/** An ad row in a list. */
public class BannerAds implements Item {
}
