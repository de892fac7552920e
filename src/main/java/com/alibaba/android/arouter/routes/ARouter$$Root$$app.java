/*
 * Maps the group name "atp" to the class that fills that group's routes, so any path in "atp" can
 * find its table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("atp", ARouter$$Group$$atp.class);
  }
}
