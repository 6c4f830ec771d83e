/*
 * Its a() calls h.access$5600 with h.a(), this.d, 13 and f.N as is.
 */
package com.igexin.push.core.c;

class l extends com.igexin.push.b.d {
  final h a;
  
  l(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 13, com.igexin.push.core.f.N);
  }
}
