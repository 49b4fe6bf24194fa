/*
 * Empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.car.club.service;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {
}
