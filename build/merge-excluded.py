#!/usr/bin/env python3
"""git merge driver for build/excluded.txt (see .gitattributes): a file that either side brought into
the build stays out of the list, and a file that either side newly left out stays listed (run
build/triage.py after the merge: it lists again what fails).
Usage: merge-excluded.py BASE OURS THEIRS (writes the result to OURS)"""
import sys

base, ours, theirs = (set(l.strip() for l in open(p) if l.strip()) for p in sys.argv[1:4])
result = (ours & theirs) | (ours - base) | (theirs - base)
with open(sys.argv[2], 'w') as f:
    f.write(''.join(l + '\n' for l in sorted(result)))
