package com.ixlevel.lib_aixiutudata.home;

import java.io.Serializable;

/**
 * One child category of the material server (a GetChildCategory item): {"_id", "category_name"}.
 * Java, so that callers read the id as get_id().
 */
public class SecondFolder implements Serializable {
  private String _id;
  private String category_name;

  public String get_id() {
    return _id;
  }

  public String getCategory_name() {
    return category_name;
  }
}
