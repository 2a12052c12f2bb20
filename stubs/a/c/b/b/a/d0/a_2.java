// Stand-in for the mobile ads SDK: the reward a rewarded ad gives.
package a.c.b.b.a.d0;

public class a_2 {
}
