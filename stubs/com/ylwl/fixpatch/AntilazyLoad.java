// Stands in for the hot-fix framework's marker class: the project only references its class literal.
package com.ylwl.fixpatch;

public class AntilazyLoad {
}
