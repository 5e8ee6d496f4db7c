// Stand-in for the Alibaba MTL log SDK, which isn't served: the keys of a tracking record.
package com.alibaba.mtl.log.model;

public enum LogField {
    APPKEY, PAGE, EVENTID, ARG1, ARG2, ARG3
}
