package com.bridetra.platform.single.protocol.result;

public class SimpleResult extends BaseResult {
}
