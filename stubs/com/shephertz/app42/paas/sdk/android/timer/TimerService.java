// Stand-in for the App42 SDK's TimerService (held by Services, not called).
package com.shephertz.app42.paas.sdk.android.timer;

public class TimerService {
}
