// Stand-in for the crash reporter's crash kit: plain replacement, not the real library.
package com.a.a;

import a.a.a.a.p;

public class h extends p {
}
